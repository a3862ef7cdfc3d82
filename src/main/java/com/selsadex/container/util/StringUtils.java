/*
 * Blank checks and filtering for text input.
 */
package com.selsadex.container.util;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null、空串或只含空白字符（空格、制表符、回车、换行）时为 true。
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input)) {
            return true;
        }
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only these four characters count as blank, so a full-width space or a non-breaking
            // space makes the text non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 过滤语音识别结果：只保留字母和数字，去掉识别时带出的标点和空格，
     * 例如 "TGHU 1234567。" 得到 "TGHU1234567"（箱号、铅封号只由字母和数字组成）。
     */
    public static String fliter(String str) {
        if (str == null) {
            return "";
        }
        // Removes everything outside ASCII letters and digits, including Chinese characters and
        // full-width digits: "A１2" with a full-width 1 gives "A2".
        return str.replaceAll("[^a-zA-Z0-9]", "");
    }
}
