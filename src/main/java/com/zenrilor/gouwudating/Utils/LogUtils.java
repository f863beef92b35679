/*
 * Thin wrappers over android.util.Log: logd writes at debug level and log writes at error level.
 */
package com.zenrilor.gouwudating.Utils;

import android.util.Log;

public class LogUtils {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.e(tag, msg);
    }
}
