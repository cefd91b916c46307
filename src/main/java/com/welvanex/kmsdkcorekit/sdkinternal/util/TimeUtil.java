package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.text.TextUtils;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * The SDK's date-time strings: ISO 8601 in UTC with milliseconds, for example
 * "2024-05-01T18:10:00.000Z". Any ISO 8601 date-time with an offset is read.
 */
public class TimeUtil {

    private static final DateTimeFormatter PARSER = ISODateTimeFormat.dateTimeParser().withZoneUTC();

    private static final DateTimeFormatter PRINTER = ISODateTimeFormat.dateTime().withZone(DateTimeZone.UTC);

    /**
     * Epoch milliseconds of the date-time, or 0 when the string is empty or not a date-time.
     * A string without an offset is taken as UTC.
     */
    public static long parseDateTimeToEpoch(String dateTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return 0;
        }
        try {
            return PARSER.parseMillis(dateTime.trim());
        } catch (IllegalArgumentException e) {
            WelvanexLog.e("TimeUtil", "(parseDateTimeToEpoch) not a date-time: " + dateTime);
            return 0;
        }
    }

    /** The date-time string of the epoch milliseconds. */
    public static String parseEpochToDateTime(long epochMillis) {
        return PRINTER.print(epochMillis);
    }
}
