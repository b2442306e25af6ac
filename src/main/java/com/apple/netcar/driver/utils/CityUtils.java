package com.apple.netcar.driver.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of orders as "yyyy-MM-dd", the first 10 characters of an order time.
 */
public class CityUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Whether the date is today. Only reservations of today can be started.
     */
    public static boolean isToday(String date) {
        return valueAt(0).equals(date);
    }

    /**
     * Same check as isToday, under the name the order list uses.
     */
    public static boolean checkDate(String date) {
        return isToday(date);
    }

    /**
     * The date of the i-th day choice: 0 today, 1 tomorrow, 2 the day after.
     */
    public static String valueAt(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return format(calendar.getTime());
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }
}
