package com.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats of millisecond timestamps and date texts.
 */
public class DateUtil {
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";

    public static String parseToString(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    public static String parseToString(long time, String format) {
        return parseToString(new Date(time), format);
    }

    /**
     * time is a millisecond timestamp as text; text that is not a number is returned unchanged
     * (null gives "").
     */
    public static String parseToString(String time, String format) {
        if (time == null) {
            return "";
        }
        try {
            return parseToString(Long.parseLong(time.trim()), format);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String parseToString(long time) {
        return parseToString(time, FORMAT_SECOND);
    }

    /**
     * yyyy-MM-dd
     */
    public static String parseToDate(long time) {
        return parseToString(time, FORMAT_DATE);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String parseToyyyymmddhhmm(long time) {
        return parseToString(time, FORMAT_MINUTE);
    }

    /**
     * Milliseconds of a date text in the given format, or 0 when the text does not match it.
     */
    public static long parseToDateLong(String date, String format) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The date (yyyy-MM-dd) days after a "yyyy-MM-dd HH:mm" text; "" when the text is no such date.
     */
    public static String getNextDate(String time, int days) {
        Date next = addDays(time, days);
        return next == null ? "" : parseToString(next, FORMAT_DATE);
    }

    /**
     * The time (yyyy-MM-dd HH:mm) days after a "yyyy-MM-dd HH:mm" text; "" when the text is no such
     * time.
     */
    public static String getNextTime(String time, int days) {
        Date next = addDays(time, days);
        return next == null ? "" : parseToString(next, FORMAT_MINUTE);
    }

    private static Date addDays(String time, int days) {
        if (time == null) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(FORMAT_MINUTE, Locale.CHINA).parse(time));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return calendar.getTime();
        } catch (ParseException e) {
            return null;
        }
    }
}
