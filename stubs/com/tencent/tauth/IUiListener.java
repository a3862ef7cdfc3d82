/*
 * 替身：代替 QQ 互联 SDK 的 IUiListener，分享、登录等操作的结果。
 */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
