/*
 * Carries an error message and optional code; getMessage returns the field, so the two-argument
 * constructor, which skips super(msg), still reports msg.
 */
package com.selsadex.container.http;

/**
 * 返回异常信息Exception
 */

public class ApiException extends Throwable {

    public String message;
    public String code;

    public ApiException(String msg) {
        super(msg);
        message = msg;

    }

    public ApiException(String code, String msg) {
        message = msg;
        this.code = code;
    }


    @Override
    public String getMessage() {
        return message;
    }
}
