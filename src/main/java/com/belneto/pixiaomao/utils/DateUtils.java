/*
 * Formats, parses and compares millisecond timestamps. Formatting and parsing use the given
 * pattern with Locale.CHINA, and day comparisons use the default time zone through Calendar.
 */
package com.belneto.pixiaomao.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间均为毫秒
 */
public class DateUtils {

    public static String sec2str(long time, String pattern) {
        return date2str(new Date(time), pattern);
    }

    public static String date2str(Date date, String pattern) {
        // Creating a new SimpleDateFormat on each call avoids sharing that non-thread-safe class
        // between callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date str2date(String str, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean sameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        // Matching year and day-of-year means the same calendar day; the time of day is ignored.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * time是否是now的前一天
     */
    public static boolean isYestoday(long time, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        // Calendar rolls across month and year boundaries, so a now on the first day of a year is
        // compared against the last day of the previous year.
        c.add(Calendar.DAY_OF_YEAR, -1);
        return sameDay(time, c.getTimeInMillis());
    }
}
