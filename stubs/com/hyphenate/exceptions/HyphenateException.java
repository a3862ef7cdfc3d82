// 替代环信聊天 SDK (com.hyphenate) 的 HyphenateException：本项目自写的替代品，SDK 与聊天服务器都无法获得。
package com.hyphenate.exceptions;

/**
 * The SDK class also has getDescription; here the description is only available through
 * getMessage.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
