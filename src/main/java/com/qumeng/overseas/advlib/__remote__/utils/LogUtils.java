/*
 * Passes debug and error messages to Android's Log under the given tag.
 */
package com.qumeng.overseas.advlib.__remote__.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
