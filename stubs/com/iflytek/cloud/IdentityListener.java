/*
 * 替身：代替讯飞语音 SDK 的 IdentityListener，身份验证（声纹）的回调。
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface IdentityListener {
    void onResult(IdentityResult result, boolean islast);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);

    void onError(SpeechError error);
}
