/*
 * Formats and compares calendar dates as "yyyy-MM-dd" strings in the device's default time zone.
 */
package com.cyverio.artisan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具，日期格式 "yyyy-MM-dd"
 */
public class MTimeUtil {

    /**
     * A new formatter on each call, since SimpleDateFormat is not thread-safe and keeps parse
     * state.
     */
    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /**
     * 是否为今天
     * @param time "yyyy-MM-dd HH:mm:ss"
     */
    public static boolean IsToday(String time) throws ParseException {
        // Throws ParseException for text that does not match the full pattern; the time part is
        // dropped before comparing with today.
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        return dayFormat().format(date).equals(getToday());
    }

    /** 今天，如 "2017-03-09" */
    public static String getToday() {
        return dayFormat().format(new Date());
    }

    /** 相对今天 days 天的日期，如 getOldDate(-7) 为七天前 */
    public static String getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls across month and year boundaries, so -7 on the 3rd of a month lands in
        // the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dayFormat().format(calendar.getTime());
    }

    /** dateOne 是否晚于 dateTwo（同一天或无法解析时为 false） */
    public static boolean isDateOneBigger(String dateOne, String dateTwo) {
        try {
            // Only the day is compared; parse stops after the date, so trailing text such as a
            // time is accepted.
            return dayFormat().parse(dateOne).getTime() > dayFormat().parse(dateTwo).getTime();
        } catch (ParseException e) {
            return false;
        }
    }
}
