/*
 * Sets the auth-code button's text size to 14 while AuthCodeCountDown is counting, undoing the
 * size 10 that AuthCodeResendModeChanger applies on timeout.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Button;

import com.altevia.kkcredit.view.AuthCodeCountDown;

class CountDownButtonModeChanger implements AuthCodeCountDown.OnTimeButtonMode {

    final PhoneAuthFragment fragment;

    CountDownButtonModeChanger(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void timeButtonMode(Button button) {
        button.setTextSize(14);
    }

}
