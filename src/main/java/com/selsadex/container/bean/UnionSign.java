/*
 * Write-only holder: setters fill data, pay_result and sign, then Gson serializes the fields, so
 * renaming a field renames its submitted key.
 */
package com.selsadex.container.bean;

/**
 * 银联支付结果的验签数据。由 Gson 转成 JSON 字符串后提交，所以字段名即提交的键名。
 */
public class UnionSign {

    private String data;//支付结果数据
    private String pay_result;//支付结果
    private String sign;//签名

    public void setData(String data) {
        this.data = data;
    }

    public void setPay_result(String pay_result) {
        this.pay_result = pay_result;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
