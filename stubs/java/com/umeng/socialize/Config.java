/*
 * Stand-in for the Umeng share SDK (not served by any registry): the dialog the SDK closes once a
 * share has been handed on.
 */
package com.umeng.socialize;

import android.app.Dialog;

public class Config {
    public static Dialog dialog;
}
