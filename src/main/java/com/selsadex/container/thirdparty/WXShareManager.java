/*
 * Shares a fixed app web page to WeChat, either to one chat or to the timeline, as a message with
 * title, description and the launcher icon as its thumbnail. Each share call builds the message
 * from scratch and sends it right away; no result is handled here.
 */
package com.selsadex.container.thirdparty;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selsadex.container.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 
 * @ClassName: WXShareManager
 * @Description:微信分享
 * 
 */
public class WXShareManager {

    private static WXShareManager wxShareManager;
    private IWXAPI api;

    public static WXShareManager getInstance() {
        if (wxShareManager == null) {
            wxShareManager = new WXShareManager();
        }
        return wxShareManager;
    }

    public void share(Context context, boolean isTimelineCb) {
        // A new API object is created on each call and replaces the stored one.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = "http://app.example/conta";
        WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
        mediaMessage.title = "集行军，科技改变物流！";
        // The launcher icon is decoded again on every share and set as the message thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        mediaMessage.setThumbImage(thumb);
        mediaMessage.description = "提供车货匹配交易、货况追踪、电子回单、支付结算和评价收藏等全程物流服务的云平台。";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share";
        req.message = mediaMessage;
        // true posts to the WeChat timeline; false sends to a single chat session.
        req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

}
