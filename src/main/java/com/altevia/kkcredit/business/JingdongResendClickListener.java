/*
 * Resend tap handler that disables the given button, starts the activity's countdown and asks the
 * activity to send a new SMS code, in that order.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.Button;

class JingdongResendClickListener implements View.OnClickListener {
    final JingdongAuthActivity activity;
    final Button button;
    JingdongResendClickListener(JingdongAuthActivity jingdongAuthActivity, Button btn) {
        activity = jingdongAuthActivity;
        button = btn;
    }

    @Override
    public void onClick(View v) {
        activity.updateButtonState(button, false);
        activity.countDown.start();
        activity.sendSmsCode();
    }
}
