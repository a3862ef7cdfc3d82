/*
 * Checks date formatting of timestamps given in seconds. The default time zone is set to
 * Asia/Shanghai before each test and restored after it, because the expected strings are fixed
 * +08:00 wall-clock values.
 */
package com.selsadex.container.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 服务端给的是秒级时间戳；详情页显示 yyyy-MM-dd HH:mm，货源日期显示 yyyy-MM-dd（0 显示为 1970-01-01，
 * 界面据此显示"未知"），列表显示 MM-dd HH:mm，账单列表再把日期时间换成"今天"、"昨天"。
 */
public class DateUtilsTest {

    private TimeZone saved;

    @Before
    public void setUp() {
        // Kept so that later tests in the same JVM see the zone they started with.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void formatsSecondTimestamps() {
        long seconds = 1781245800L; // 2026-06-12 14:30:00 +08:00
        assertEquals("2026-06-12 14:30", DateUtils.formatDateTime(seconds));
        assertEquals("2026-06-12", DateUtils.formatDateDay(seconds));
        assertEquals("06-12 14:30", DateUtils.formatDateTimeWithoutYear(seconds));
        // Zero seconds is the epoch, which is still the same calendar day at +08:00.
        assertEquals("1970-01-01", DateUtils.formatDateDay(0));
        // 发货时去掉连字符得到日期选择器存的形式
        assertEquals("20260612", DateUtils.formatDateDay(seconds).replaceAll("-", ""));
    }

    @Test
    public void billDatesBecomeTodayOrYesterday() {
        // Today at 09:05 local time. Seconds and milliseconds keep their current values, which the
        // minute format drops.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 9);
        today.set(Calendar.MINUTE, 5);
        long todaySeconds = today.getTimeInMillis() / 1000;
        // The String overload turns a formatted date time that falls on today into the today form,
        // keeping HH:mm.
        assertEquals("今天 09:05", DateUtils.formatDateTime(DateUtils.formatDateTime(todaySeconds)));
        // 24*60*60 = 86400 seconds: exactly one day back gives the yesterday form.
        assertEquals("昨天 09:05", DateUtils.formatDateTime(DateUtils.formatDateTime(todaySeconds - 24 * 60 * 60)));

        // Three days back stays as the full date time string.
        String older = DateUtils.formatDateTime(todaySeconds - 3 * 24 * 60 * 60);
        assertEquals(older, DateUtils.formatDateTime(older));
        // Text that does not parse as a date comes back unchanged.
        assertEquals("not a date", DateUtils.formatDateTime("not a date"));
    }
}
