/*
 * Gates each android.util.Log call behind one static threshold. A call reaches Log only when its
 * priority is at or above gLogLevel; otherwise it returns 0 and logs nothing. The format overloads
 * build the message with String.format in gLogLocale, then hand it to the plain-message overload
 * of the same priority, so each priority has its level check in one place.
 */
package com.welvanex.hangtime.util;

import android.util.Log;

import java.util.Locale;

/**
 * Wrapper for {@link android.util.Log} that prevents low priority logs
 * from being processed in {@link #setLogLevel(int)}.
 *
 * @see android.util.Log
 */
public class AppLog {

    /**
     * Starts at WARN, so v, d and i calls return 0 until setLogLevel lowers it. Log priorities
     * rise from VERBOSE (2) to ASSERT (7).
     */
    private static int gLogLevel = Log.WARN;
    /**
     * A fixed English locale keeps numbers formatted the same whatever language the device uses.
     */
    private static Locale gLogLocale = Locale.ENGLISH;

    /**
     * Private constructor; the class is used only through its static members.
     */
    private AppLog() {
    }

    /**
     * Changes the log level.
     *
     * @param level Log level to set, <strong>must</strong> be be one of
     *              {@link android.util.Log#VERBOSE}, {@link android.util.Log#DEBUG},
     *              {@link android.util.Log#INFO}, {@link android.util.Log#WARN},
     *              {@link android.util.Log#ERROR}, or {@link android.util.Log#ASSERT}
     */
    public static void setLogLevel(int level) {
        // There is no range check. A value above ASSERT, such as 8, silences every method here,
        // since each compares with > against its own priority, e.g. 8 > ERROR (6).
        gLogLevel = level;
    }

    public static int v(String tag, String format, Object... args) {
        // The message is formatted before the level check in v(tag, msg), so formatting runs even
        // when the line is dropped. A format string that does not fit its arguments throws here.
        return v(tag, String.format(gLogLocale, format, args));
    }

    /**
     * A call with just two strings binds here rather than to the varargs overload, so a '%' in msg
     * is logged as it is.
     */
    public static int v(String tag, String msg) {
        if(gLogLevel > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, msg);
    }

    public static int v(String tag, String msg, Throwable tr) {
        if(gLogLevel > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, msg, tr);
    }

    public static int d(String tag, String msg) {
        if(gLogLevel > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int d(String tag, String format, Object... args) {
        return d(tag, String.format(gLogLocale, format, args));
    }

    public static int d(String tag, String msg, Throwable tr) {
        if(gLogLevel > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg, tr);
    }

    public static int i(String tag, String format, Object... args) {
        return i(tag, String.format(gLogLocale, format, args));
    }

    public static int i(String tag, String msg) {
        if(gLogLevel > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg);
    }

    public static int i(String tag, String msg, Throwable tr) {
        if(gLogLevel > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg, tr);
    }

    public static int w(String tag, String format, Object... args) {
        return w(tag, String.format(gLogLocale, format, args));
    }

    public static int w(String tag, String msg) {
        if(gLogLevel > Log.WARN) {
            return 0;
        }
        // Passes through Log's return value, the number of bytes written.
        return Log.w(tag, msg);
    }

    public static int w(String tag, String msg, Throwable tr) {
        if(gLogLevel > Log.WARN) {
            return 0;
        }
        return Log.w(tag, msg, tr);
    }

    public static int w(String tag, Throwable tr) {
        if(gLogLevel > Log.WARN) {
            return 0;
        }
        return Log.w(tag, tr);
    }

    public static int e(String tag, String format, Object... args) {
        return e(tag, String.format(gLogLocale, format, args));
    }

    public static int e(String tag, String msg) {
        if(gLogLevel > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg);
    }

    public static int e(String tag, String msg, Throwable tr) {
        if(gLogLevel > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg, tr);
    }
}
