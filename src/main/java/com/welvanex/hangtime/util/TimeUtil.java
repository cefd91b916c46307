package com.welvanex.hangtime.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.welvanex.hangtime.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Date-time strings of the backend and the player are ISO 8601 (for example
 * "2019-01-01T10:00:00.000Z" or "2019-01-01T10:00:00+0000"); epoch values are milliseconds. A
 * string without an offset is read as UTC.
 */
public class TimeUtil {

    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser().withZoneUTC();
    private static final DateTimeFormatter ISO_PRINTER = ISODateTimeFormat.dateTime().withZoneUTC();

    private static final long ONE_MINUTE_MILLIS = 60 * 1000;

    /**
     * Joda keeps the default time zone it found on first use. This hands it the device's current
     * zone, so local times follow a zone change.
     */
    public static void init() {
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }

    /**
     * @throws IllegalArgumentException when the string is not an ISO 8601 date-time
     */
    public static long parseDateTimeToEpoch(String dateTime) {
        if (dateTime == null) {
            throw new IllegalArgumentException("No date-time to parse");
        }
        return ISO_PARSER.parseMillis(dateTime);
    }

    /**
     * UTC with milliseconds, for example 0 gives "1970-01-01T00:00:00.000Z".
     */
    public static String parseEpochToDateTime(long epochMillis) {
        return ISO_PRINTER.print(epochMillis);
    }

    /**
     * Null when the string is empty or not a date-time.
     */
    public static Date parseStringToDate(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return null;
        }
        try {
            return new Date(parseDateTimeToEpoch(dateTime));
        } catch (IllegalArgumentException e) {
            AppLog.w("TimeUtil", "(parseStringToDate) Could not parse: " + dateTime);
            return null;
        }
    }

    /**
     * In the default zone, so it prints as local time. Null when the string is empty or not a
     * date-time.
     */
    public static DateTime parseStringToJoda(String dateTime) {
        Date date = parseStringToDate(dateTime);
        return date != null ? new DateTime(date.getTime()) : null;
    }

    public static boolean isEpochTimeDifferenceMoreThanAMinute(long firstEpochMillis, long secondEpochMillis) {
        return Math.abs(firstEpochMillis - secondEpochMillis) > ONE_MINUTE_MILLIS;
    }

    /**
     * Only the time for today, otherwise weekday, date and time, for example "Sat, Mar 2, 8:00 PM".
     */
    public static String formatEasyReadDateTime(Context context, Date date) {
        long millis = date.getTime();
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!DateUtils.isToday(millis)) {
            flags |= DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_WEEKDAY
                    | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * Numeric date without the year, and the time, for example "3/2, 8:00 PM".
     */
    public static String formatShortDateTime(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE | DateUtils.FORMAT_NO_YEAR
                        | DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * A duration in seconds as hours and minutes, for example 5400 gives "1 h 30 min" and 2700
     * gives "45 min". Seconds are dropped.
     */
    public static String formatDuration(Context context, long durationSeconds) {
        long hours = durationSeconds / 3600;
        long minutes = (durationSeconds % 3600) / 60;
        if (hours > 0 && minutes > 0) {
            return context.getString(R.string.time_duration_hours_minutes, hours, minutes);
        } else if (hours > 0) {
            return context.getString(R.string.time_duration_hours, hours);
        }
        return context.getString(R.string.time_duration_minutes, minutes);
    }
}
