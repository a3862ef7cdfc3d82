/*
 * Generic envelope that each ApiService response is read into: a string status code, a reason
 * message and a payload of type T.
 */
package com.selsadex.container.http;

import java.io.Serializable;

public class HttpResult<T> implements Serializable {

    public String resultcode;

    public String reason;

    public T result;

    /**
     * Success means resultcode is exactly the string "200"; other values such as "201" or "500"
     * return false.
     */
    public boolean isSuccess() {
        return resultcode.equals("200");
    }

    public String getResultCode() {
        return resultcode;
    }

    /**
     * setStatus writes resultcode, and setReson and getReson write and read reason.
     */
    public void setStatus(String resultCode) {
        this.resultcode = resultCode;
    }

    public String getReson() {
        return reason;
    }

    public void setReson(String reson) {
        this.reason = reson;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "HttpResult{" +
                "resultcode='" + resultcode + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
