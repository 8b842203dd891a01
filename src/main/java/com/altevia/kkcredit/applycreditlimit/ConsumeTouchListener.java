/*
 * Swallows every touch event on the view it is attached to.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final PhoneAuthFragment fragment;

    ConsumeTouchListener(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each event consumed, so the view's own touch and click handling
        // never runs.
        return true;
    }
}
