/*
 * Keeps one IWXAPI for the process and checks that the WeChat client is installed. It then
 * registers the app id and sends the client a PayReq built from the server's order parameters.
 */
package com.selsadex.container.wxpay;

import android.content.Context;

import com.selsadex.container.bean.WxPayBean;
import com.selsadex.container.util.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付：用服务器下单返回的参数调起微信客户端支付
 */
public class WxPayManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static WxPayManager instance;
    private IWXAPI api;

    public static WxPayManager getInstance() {
        if (instance == null) {
            instance = new WxPayManager();
        }
        return instance;
    }

    /**
     * 支付结果由微信回调给应用，这里只负责发出支付请求
     */
    public void pay(Context context, WxPayBean bean) {
        if (api == null) {
            // Created from the first context passed in and reused by every later call.
            api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        }
        if (!api.isWXAppInstalled()) {// 客户端未安装微信
            // Stops here without sending anything.
            ToastUtils.showToast(context, "您尚未安装微信客户端！");
            return;
        }
        api.registerApp(WX_APP_ID);
        // Each field is copied straight from the server's order response; nothing is computed on
        // the device.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        api.sendReq(req);
    }
}
