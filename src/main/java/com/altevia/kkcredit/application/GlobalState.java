/*
 * Static fields hold values that screens share for the life of the process. Nothing here
 * synchronizes or resets them, so each keeps its last written value until the process ends.
 */
package com.altevia.kkcredit.application;

import android.app.Activity;

import com.altevia.kkcredit.entities.PhoneAuthInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * State shared between screens for the running process.
 */
public class GlobalState {
    /** Unread message count shown as the message badge. */
    public static int unreadMessageCount;
    /** Newest Android version code the server announced (resource.compareNoAndroid). */
    public static int newestVersionCode;
    /** Set once the mobile carrier step has been passed in this process. */
    public static boolean authenticated;
    /** Set true on login; the message badge is shown only then. */
    public static boolean loggedIn;
    /** Phone number and service password of the carrier step. */
    public static String carrierPhoneNo;
    public static String carrierServicePwd;
    /**
     * Null until some screen assigns it.
     */
    public static PhoneAuthInfo phoneAuthInfo;
    /** Screens of a flow that are closed together when it ends. */
    public static List<Activity> activityStack = new ArrayList<Activity>();
    /** Screen width in pixels. */
    public static int screenWidth;
}
