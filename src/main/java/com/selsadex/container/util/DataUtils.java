/*
 * Static helpers for money formatting, the current year and a URL check.
 */
package com.selsadex.container.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.regex.Pattern;

/**
 * 数据处理工具
 */
public class DataUtils {

    private static final Pattern URL = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);

    /**
     * 金额保留两位小数（四舍五入），例如 12.5 得到 "12.50"，-3 得到 "-3.00"。
     */
    public static String restDotDouble(double value) {
        // Going through String.valueOf keeps 2.675 as "2.675", which rounds to 2.68; new
        // BigDecimal(2.675) would give 2.67. toPlainString prints 1.0E7 as 10000000.00.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 当前年份，例如 "2026"
     */
    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /**
     * 是否为 http 或 https 网址（扫码结果据此决定用浏览器打开）
     */
    public static boolean IsUrl(String str) {
        return str != null && URL.matcher(str).matches();
    }
}
