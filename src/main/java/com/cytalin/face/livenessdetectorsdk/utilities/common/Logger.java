/*
 * Static wrappers over android.util.Log at verbose, info, warn and error level. The two log
 * overloads differ in level: the short one writes debug, and the one taking a Throwable writes
 * error.
 */
package com.cytalin.face.livenessdetectorsdk.utilities.common;

import android.util.Log;

/**
 * Logcat output of the face SDK.
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Debug-level message.
     */
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Error-level message with the exception and its stack trace.
     */
    public static void log(String tag, String msg, Throwable throwable) {
        Log.e(tag, msg, throwable);
    }
}
