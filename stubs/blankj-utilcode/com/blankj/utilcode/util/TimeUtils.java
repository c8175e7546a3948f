/*
 * Stand-in for com.blankj.utilcode.util.TimeUtils of AndroidUtilCode 1.x, which no registry serves.
 * Strings use the default pattern "yyyy-MM-dd HH:mm:ss"; a string that does not parse gives
 * null (dates) or -1 (millis).
 */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private TimeUtils() {
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static String millis2String(long millis) {
        return format().format(new Date(millis));
    }

    public static long string2Millis(String time) {
        try {
            return format().parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public static Date string2Date(String time) {
        long millis = string2Millis(time);
        return millis == -1 ? null : new Date(millis);
    }

    public static String date2String(Date date) {
        return format().format(date);
    }

    public static Date millis2Date(long millis) {
        return new Date(millis);
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis());
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static boolean isLeapYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return isLeapYear(cal.get(Calendar.YEAR));
    }

    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }
}
