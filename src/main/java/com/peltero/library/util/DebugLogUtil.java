/*
 * Writes debug and error lines under one fixed tag; String.valueOf makes a null message or
 * throwable log as "null".
 */
package com.peltero.library.util;

import android.util.Log;

public class DebugLogUtil {

    private static final String TAG = "DebugLogUtil";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void eLog(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
