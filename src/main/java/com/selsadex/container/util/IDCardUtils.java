/*
 * Checks only the length, the digits and the weighted checksum of an 18-character ID; birth dates
 * and region codes are not checked.
 */
package com.selsadex.container.util;

/**
 * 身份证号码校验（18位居民身份证）
 */
public class IDCardUtils {

    /** 前17位各自的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和除以11的余数对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18位，前17位是数字，最后一位是校验码（数字或 X，x 也算），并且与前17位算出的校验码一致。
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null || idCard.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            sum += (c - '0') * WEIGHTS[i];
        }
        // For example, seventeen 1s give a weighted sum of 100, and 100 mod 11 is 1, so the last
        // character must be 0. A lowercase x is upper-cased before the comparison.
        return Character.toUpperCase(idCard.charAt(17)) == CHECK_CODES[sum % 11];
    }
}
