/*
 * Parses the string returned by an Alipay payment into its resultStatus, result and memo values;
 * each stays null when its key is missing or the input is null.
 */
package com.selsadex.container.alipay;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果。PayTask.pay返回的字符串形如
 * resultStatus={9000};memo={...};result={...}，各项的值写在花括号里，值里也可以有花括号。
 */
public class PayResult {

    /**
     * 一项的值到下一项"};key={"或字符串末尾的"}"为止
     */
    private static final Pattern ITEM = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        Matcher matcher = ITEM.matcher(rawResult);
        // Each find() takes one key={value} item, and a value ends only at a } followed by ;key={
        // or the end of input, so braces inside a value are kept; other keys are skipped and a
        // repeated key keeps its last value.
        while (matcher.find()) {
            String key = matcher.group(1);
            String value = matcher.group(2);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    /**
     * 9000 支付成功，8000 处理中，其他为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
