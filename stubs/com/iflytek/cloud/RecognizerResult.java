/*
 * 替身：代替讯飞语音 SDK 的 RecognizerResult，一段听写结果的 JSON。
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private String resultString;

    RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
