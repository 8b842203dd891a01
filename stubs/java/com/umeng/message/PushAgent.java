/*
 * Stand-in for the Umeng push SDK (not served by any registry): the app only registers its start
 * with the push service, which does not exist here, so this does nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }
}
