/*
 * Resets the countdown's button to a usable state, with a fixed label, a blue selector background
 * and white text.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.AuthCodeCountDown;

class ResendButtonModeChanger implements AuthCodeCountDown.TimeOutChangeMode {

    final PhoneAuthFragment fragment;

    ResendButtonModeChanger(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void changeMode(Button mAuthButton) {
        // setTextSize(float) uses scaled pixels.
        mAuthButton.setTextSize(10f);
        mAuthButton.setText("重新获取");
        mAuthButton.setEnabled(true);
        mAuthButton.setBackgroundResource(R.drawable.btn_blue_selector);
        // The colour is read through the fragment, so it must still be attached.
        mAuthButton.setTextColor(fragment.getResources().getColor(R.color.bg_white));
    }
}
