/*
 * Shares a fixed app web page to QQ through the QQ SDK. share builds a bundle with link, title,
 * image, summary and app name and sends it with a listener. The hosting activity must forward its
 * results to onActivityResult so the SDK can report the share. The singleton is created on the
 * first getInstance call, without locking.
 */
package com.selsadex.container.thirdparty;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selsadex.container.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 
 * @ClassName: QQShareManager
 * @Description:分享信息类
 * 
 */
public class QQShareManager {

    private static QQShareManager qqShareManager;
    private Tencent mTencent;

    public static QQShareManager getInstance() {
        if (qqShareManager == null) {
            qqShareManager = new QQShareManager();
        }
        return qqShareManager;
    }

    public void share(Activity context) {
        // A new instance is created on each call and replaces the one kept in mTencent.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context.getApplicationContext());
        final Bundle bundle = new Bundle();
        bundle.putString("targetUrl", "http://app.example/conta");
        bundle.putString("title", "集行军，科技改变物流！");
        bundle.putString("imageUrl", "http://www.app.example/conta_logo.png");
        bundle
                .putString(
                        "summary",
                        "提供车货匹配交易、货况追踪、电子回单、支付结算和评价收藏等全程物流服务的云平台。");
        bundle.putString("appName", context.getString(R.string.app_name)
                + "YOUR_QQ_APP_ID");
        mTencent.shareToQQ(context, bundle, new BaseUiListener());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10103: QQ share, 10104: QZone share
        if (requestCode == 10103
                || requestCode == 10104) {
            // Only successful results are passed on; canceled or failed ones never reach a
            // listener.
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, new BaseUiListener());
            }
        }
    }

    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Expects the SDK to hand back a JSONObject; doComplete and the other callbacks are
            // empty, so the outcome is ignored.
            JSONObject obj = (JSONObject) response;
            doComplete(obj);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {

        }

        @Override
        public void onCancel() {

        }
    }

}
