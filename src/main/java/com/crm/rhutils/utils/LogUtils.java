/*
 * Sends messages to Logcat at debug, info or error level, either under the shared tag or under one
 * the caller gives.
 */
package com.crm.rhutils.utils;

import android.util.Log;

/**
 * Logcat wrapper; the one-argument forms use a common tag. Null messages are logged as "null".
 */
public final class LogUtils {

    /**
     * Every one-argument call logs under this tag, so a Logcat filter on it catches all of them.
     */
    private static final String TAG = "rhutils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
