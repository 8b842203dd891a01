/*
 * Keeps a static handle to the Application and a list of open activities that callers add and
 * remove, so that a double back press can finish them all at once. onCreate must run before
 * getInstance returns non-null and before Fresco is used. The back-press time lives in the one App
 * instance, so every screen that calls exitOnBackPress shares it.
 */
package com.altevia.kkcredit.application;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.LinkedList;
import java.util.List;

/**
 * The application: keeps the open activities so the whole app can be closed at once.
 */
public class App extends Application {

    /** A second back press within this time ends the app. */
    private static final long EXIT_INTERVAL = 2000;

    private static App instance;
    private final List<Activity> activities = new LinkedList<Activity>();
    private long lastBackPressTime;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }

    public void addActivity(Activity activity) {
        // Null and already-listed activities are skipped, so each activity is listed at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exitApp() {
        // The loop walks a copy, so the list can change during the loop without breaking it.
        for (Activity activity : new LinkedList<Activity>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    /**
     * Back key on a top screen: the first press asks for a second one, a second press within two
     * seconds ends the app.
     */
    public void exitOnBackPress(Activity activity) {
        long now = System.currentTimeMillis();
        // Example: presses at 10000 and 11500 ms are 1500 apart, which is not above 2000, so the
        // app exits. The very first press only shows the toast, because lastBackPressTime starts
        // at 0.
        if (now - lastBackPressTime > EXIT_INTERVAL) {
            lastBackPressTime = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            exitApp();
            // exitApp finishes only listed activities, so the calling activity is finished here as
            // well.
            activity.finish();
        }
    }
}
