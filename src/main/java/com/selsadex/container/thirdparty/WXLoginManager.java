/*
 * Starts a WeChat authorization request for the user-info scope after checking that the WeChat
 * client is installed; the reply is not handled in this class.
 */
package com.selsadex.container.thirdparty;

import android.content.Context;

import com.selsadex.container.util.ToastUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * @ClassName: WXLoginManager
 * @Description:微信第三方登录
 * 
 */
public class WXLoginManager {

    private static WXLoginManager instance;
    private IWXAPI api;

    public static WXLoginManager getInstance() {
        if (instance == null) {
            instance = new WXLoginManager();
        }
        return instance;
    }

    public void login(Context context) {
        // The API object is made once, from the first context passed in, and reused for every
        // later login.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        }
        if (!api.isWXAppInstalled()) {// 客户端未安装微信
            ToastUtils.showToast(context, "您尚未安装微信客户端！");
            return;
        }
        // Registration runs on every call, after the install check and just before the request is
        // sent.
        api.registerApp("YOUR_WX_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "none";
        api.sendReq(req);
    }
}
