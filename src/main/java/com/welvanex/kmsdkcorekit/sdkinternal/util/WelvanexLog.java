/*
 * Forwards each SDK log call to android.util.Log at the matching level under the caller's tag, and
 * String.valueOf turns a null message into the text "null".
 */
package com.welvanex.kmsdkcorekit.sdkinternal.util;

import android.util.Log;

/**
 * The SDK's log calls, written to the platform log under the caller's tag.
 */
public class WelvanexLog {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * Log.e writes the throwable's stack trace after the message.
     */
    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
