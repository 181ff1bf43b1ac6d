package com.jarhead.common.commonutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the bill queries and the day headers. Months are 1..12. The range bounds are
 * midnight (00:00:00.000, local time) of the first day and of the last day: callers add one day to
 * the last-day value to get an exclusive upper bound that covers the whole last day.
 */
public class StringUtils {

    /**
     * Midnight of the 1st of the month.
     */
    public static long getMonthFirstDay(int year, int month) {
        return midnight(year, month - 1, 1);
    }

    /**
     * Midnight of the last day of the month (e.g. Feb 29 in a leap year).
     */
    public static long getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return midnight(year, month - 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Midnight of January 1st.
     */
    public static long getYearFirstDay(int year) {
        return midnight(year, Calendar.JANUARY, 1);
    }

    /**
     * Midnight of December 31st.
     */
    public static long getYearLastDay(int year) {
        return midnight(year, Calendar.DECEMBER, 31);
    }

    /**
     * The day of a date as "yyyy-MM-dd", e.g. "2019-03-08"; bills of one day share this key.
     */
    public static String parseDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Month and day for a day header, e.g. "03月08日".
     */
    public static String parseDateToMonthAndDay(Date date) {
        return new SimpleDateFormat("MM月dd日").format(date);
    }

    private static long midnight(int year, int calendarMonth, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, calendarMonth, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }
}
