/*
 * Holds an activity, text, duration and a centering flag, and builds and shows the Toast only when
 * run, so it can be passed wherever a Runnable is accepted.
 */
package com.altevia.kkcredit.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Shows a toast when run, optionally centered.
 */
final class ToastRunnable implements Runnable {

  final Activity activity;
  final String text;
  final int duration;
  final boolean center;

  ToastRunnable(Activity activity, String text, int duration, boolean center) {
    this.activity = activity;
    this.text = text;
    this.duration = duration;
    this.center = center;
  }

  @Override
  public void run() {
    Toast toast = Toast.makeText(activity, text, duration);
    // Gravity.CENTER with zero offsets puts the toast in the middle of the screen instead of its
    // default spot.
    if (center) {
      toast.setGravity(Gravity.CENTER, 0, 0);
    }
    toast.show();
  }

}
