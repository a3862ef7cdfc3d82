/*
 * Formats second-based timestamps in several patterns, and turns a formatted date-time into a
 * today or yesterday label. Each call builds its own SimpleDateFormat, since that class keeps
 * mutable parsing state.
 */
package com.selsadex.container.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化。服务端的时间都是秒级时间戳，按本机时区显示。
 */
public class DateUtils {

    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_DATE_DAY = "yyyy-MM-dd";
    private static final String FORMAT_WITHOUT_YEAR = "MM-dd HH:mm";
    private static final String FORMAT_HOUR = "HH:mm";

    /**
     * 秒级时间戳转成 yyyy-MM-dd HH:mm
     */
    public static String formatDateTime(long seconds) {
        return format(seconds, FORMAT_DATE_TIME);
    }

    /**
     * 把 yyyy-MM-dd HH:mm 形式的时间转成相对今天的说法：今天的为"今天 HH:mm"，昨天的为"昨天 HH:mm"，
     * 更早或以后的原样返回；解析不了的也原样返回。
     */
    public static String formatDateTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DATE_TIME);
        Date date;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        Calendar day = Calendar.getInstance();
        String hour = new SimpleDateFormat(FORMAT_HOUR).format(date);
        // hour keeps only hours and minutes of the parsed value, so a time of 08:05 on the current
        // day gives 今天 08:05.
        if (sameDay(target, day)) {
            return "今天 " + hour;
        }
        // Calendar.add rolls over month and year, so on 1 January the second check compares
        // against 31 December of the previous year.
        day.add(Calendar.DAY_OF_MONTH, -1);
        if (sameDay(target, day)) {
            return "昨天 " + hour;
        }
        return time;
    }

    /**
     * 秒级时间戳转成 yyyy-MM-dd，0 得到 1970-01-01（界面据此判断"未知"）
     */
    public static String formatDateDay(long seconds) {
        return format(seconds, FORMAT_DATE_DAY);
    }

    /**
     * 秒级时间戳转成 MM-dd HH:mm
     */
    public static String formatDateTimeWithoutYear(long seconds) {
        return format(seconds, FORMAT_WITHOUT_YEAR);
    }

    private static String format(long seconds, String pattern) {
        // Date takes milliseconds, so 1 second becomes 1000. The pattern is applied in the
        // device's default time zone.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Comparing the year as well as the day of year keeps the same date in different years
        // apart.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
