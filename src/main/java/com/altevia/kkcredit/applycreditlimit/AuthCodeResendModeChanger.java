/*
 * Restyles the auth-code button when AuthCodeCountDown reports a timeout, turning it back into an
 * enabled resend button with the blue selector background and white text taken from the fragment's
 * resources.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.AuthCodeCountDown;

class AuthCodeResendModeChanger implements AuthCodeCountDown.TimeOutChangeMode {

    final PhoneAuthFragment fragment;

    AuthCodeResendModeChanger(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void changeMode(Button button) {
        // Size 10 is undone by CountDownButtonModeChanger, which sets 14 while counting.
        button.setTextSize(10);
        button.setText("重新获取");
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.btn_blue_selector);
        button.setTextColor(fragment.getResources().getColor(R.color.bg_white));
    }

}
