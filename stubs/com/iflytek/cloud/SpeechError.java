/*
 * 替身：代替讯飞语音 SDK 的 SpeechError，带错误码和说明。
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** 没有收到声音 */
    static final int NO_SPEECH = 10118;
    /** 这个用户没有在本机注册声纹 */
    static final int NO_VOICEPRINT = 11601;

    /**
     * This stub has no getter for the code, unlike the SDK's getErrorCode().
     */
    private int errorCode;

    public SpeechError(int errorCode) {
        super(describe(errorCode));
        this.errorCode = errorCode;
    }

    /**
     * 错误说明，withCode 时在后面带上错误码。
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }

    private static String describe(int code) {
        switch (code) {
            case NO_SPEECH:
                return "没有听到声音";
            case NO_VOICEPRINT:
                return "该用户还没有注册声纹";
            default:
                return "语音服务出错";
        }
    }
}
