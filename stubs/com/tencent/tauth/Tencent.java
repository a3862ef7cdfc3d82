/*
 * 替身：代替 QQ 互联 SDK 的 Tencent。本机没有装 QQ：分享在主线程通过监听的 onError 报"未安装 QQ"，
 * 也不会有 QQ 返回的结果可交。
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    /** 没有装 QQ */
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "未安装QQ", "本机没有安装手机QQ，无法分享"));
            }
        });
    }

    /**
     * 没有 QQ 返回的结果，总是 false。
     */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
