/*
 * Formats epoch-millisecond timestamps as text and reads fields of the current date and time, all
 * in the device's default time zone.
 */
package com.apple.netcar.driver.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {


    /**
     * 将时间戳转为中文格式时间字符串
     */
    public static String formatChineseDate(String timestamp) {
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
        // The string must hold a decimal millisecond count; anything else throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(timestamp);
        return dateformat.format(new Date(lcc_time));
    }

    /**
     * 将时间戳转为 yy-MM-dd HH:mm:ss 格式时间字符串
     */
    public static String formatTimestamp(long timestamp) {
        // Uses a two-digit year and a 24-hour clock.
        SimpleDateFormat dateformat = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        return dateformat.format(new Date(timestamp));
    }

    /**
     * 返回当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 返回当前时间月份
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so 1 is added to return 1 for January through 12 for
        // December.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 返回当前月份的第几天
     */
    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前时间为全天第多少秒
     */
    public static String getSecondsOfDay() {
        Calendar cal = Calendar.getInstance();
        int secondsOfDay = 0;
        // HOUR_OF_DAY runs from 0 to 23. For example, 01:02:03 gives 3600 + 120 + 3 = 3723,
        // returned as the string "3723".
        secondsOfDay += cal.get(Calendar.HOUR_OF_DAY) * 60 * 60;
        secondsOfDay += cal.get(Calendar.MINUTE) * 60;
        secondsOfDay += cal.get(Calendar.SECOND);

        return secondsOfDay + "";
    }
}
