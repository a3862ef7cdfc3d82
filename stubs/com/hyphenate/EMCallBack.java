// 替代环信聊天 SDK (com.hyphenate) 的 EMCallBack：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate;

/** 异步操作的结果，在 SDK 的后台线程上回调 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
