/*
 * Countdown-mode hook that AuthCodeCountDown calls when the SMS code button starts counting down.
 * Its only effect is to enlarge the button text.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Button;

import com.altevia.kkcredit.view.AuthCodeCountDown;

class SmsCountDownButtonModeChanger implements AuthCodeCountDown.OnTimeButtonMode {

    /**
     * The fragment that owns the button, fixed at construction.
     */
    final PhoneAuthFragment fragment;

    SmsCountDownButtonModeChanger(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void timeButtonMode(Button mAuthButton) {
        // Only the text size changes, to 14; ResendButtonModeChanger sets it back to 10.
        mAuthButton.setTextSize(14f);
    }
}
