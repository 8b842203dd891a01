/*
 * Static wrappers over android.util.Log at verbose, info and error level; the caller's tag is
 * passed through unchanged.
 */
package com.cytalin.camerasdk.utils;

import android.util.Log;

/**
 * Logcat output of the camera SDK.
 */
public class LogUtil {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
