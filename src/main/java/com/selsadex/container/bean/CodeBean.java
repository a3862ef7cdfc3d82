/*
 * Carries the verification code text returned by the SMS code request.
 */
package com.selsadex.container.bean;

/**
 * 短信验证码接口的返回数据。登录页拿它和用户输入的验证码比较。
 */
public class CodeBean {

    private String code;//验证码

    public String getCode() {
        return code;
    }
}
