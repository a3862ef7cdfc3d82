/*
 * 替身：代替旧版微信 SDK 的 PayReq，调起微信支付的请求（服务端下单后给出的各项）。
 * 本机没有微信，发出去不成功（见 WXAPIFactory），所以从不会付款。
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
