/*
 * A single shared instance writes debug, warning and error lines to Logcat, all under the tag
 * "container".
 */
package com.selsadex.container.util;

import android.util.Log;

/**
 * 日志，统一标签
 */
public class Logger {
    private static final String TAG = "container";
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }

    public void d(String msg) {
        Log.d(TAG, msg);
    }

    public void w(String msg) {
        Log.w(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }
}
