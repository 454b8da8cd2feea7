package com.android.common;

import android.util.Log;

/**
 * Writes the project's messages to Android's log under one tag.
 */
public class Logger {
    private static final String TAG = "Logger";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
