package com.welvanex.hangtime.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * The first len characters of s, or s itself when it is shorter. Null stays null and a length
     * of 0 or less gives "".
     */
    public static String left(String s, int len) {
        if (s == null) {
            return null;
        }
        if (len <= 0) {
            return "";
        }
        return s.length() <= len ? s : s.substring(0, len);
    }

    /**
     * US dollar amount with two decimals, for example 1234.5 gives "$1,234.50".
     */
    public static String toDollarValueString(double value) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(value);
    }
}
