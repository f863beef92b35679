/*
 * Formats epoch milliseconds as text in the device's default locale and time zone.
 */
package com.zenrilor.gouwudating.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    /**
     * The time in ms, formatted with a SimpleDateFormat pattern such as "yyyy-MM-dd".
     */
    public static String longToString(long time, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
