/*
 * 替身：代替讯飞语音 SDK 的 VerifierUtil，生成声纹验证时要念的数字密码。
 */
package com.iflytek.cloud.util;

import java.security.SecureRandom;

public class VerifierUtil {

    private static final SecureRandom random = new SecureRandom();

    public static String generateNumberPassword(int length) {
        StringBuilder pwd = new StringBuilder();
        for (int i = 0; i < length; i++) {
            pwd.append(random.nextInt(10));
        }
        return pwd.toString();
    }
}
