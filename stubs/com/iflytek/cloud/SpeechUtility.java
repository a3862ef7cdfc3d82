/*
 * 替身：代替讯飞语音 SDK 的 SpeechUtility（以 appid 初始化语音服务）。讯飞的引擎在此拿不到，
 * 替身没有要初始化的东西，只记下这次初始化。
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * Ignores context and params; the SDK's createUtility starts its speech engine with the appid
     * in params.
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
