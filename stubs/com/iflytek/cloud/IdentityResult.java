/*
 * 替身：代替讯飞语音 SDK 的 IdentityResult，身份验证（声纹）结果的 JSON。
 */
package com.iflytek.cloud;

public class IdentityResult {

    private String resultString;

    IdentityResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
