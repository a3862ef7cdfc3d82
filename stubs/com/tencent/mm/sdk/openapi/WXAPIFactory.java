/*
 * 替身：代替旧版微信 SDK 的 WXAPIFactory。本机没有装微信，替身照 SDK 在这种情况下的答法：
 * 没装微信，注册和发出请求（登录、分享、支付）都不成功，也不会有回应。
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                // Fixed false here; the real SDK checks whether WeChat is installed.
                return false;
            }

            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}
