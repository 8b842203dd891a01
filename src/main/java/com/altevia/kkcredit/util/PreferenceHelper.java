/*
 * Thin wrapper over one private SharedPreferences file named after AppConstants.APP_CODE.
 * getInstance builds a new wrapper each time, but all of them point at the same file, and every
 * put commits synchronously.
 */
package com.altevia.kkcredit.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置（SharedPreferences）读写
 */
public class PreferenceHelper {

    private static final String PREFS_NAME = AppConstants.APP_CODE;

    private final SharedPreferences prefs;

    private PreferenceHelper(Context context) {
        // getApplicationContext makes an Activity passed in resolve to the same application-wide
        // preference file.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Every instance reads and writes the same preference file, so a fresh wrapper per call sees
     * the values any other one saved.
     */
    public static PreferenceHelper getInstance(Context context) {
        return new PreferenceHelper(context);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Written with commit, so the value is on disk before the call returns.
     */
    public void putString(String key, String value) {
        // commit blocks the calling thread on disk I/O, so on the main thread each put pauses the
        // UI briefly.
        prefs.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }
}
