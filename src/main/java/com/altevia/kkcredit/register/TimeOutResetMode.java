/*
 * Restores the code button when an AuthCodeCountDown finishes. It sets smaller text, the retry
 * label, the enabled state, the blue selector background and a white text colour taken from the
 * activity's resources, so the user can request a new code.
 */
package com.altevia.kkcredit.register;

import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.AuthCodeCountDown;

/** 倒计时结束后重置按钮 */
class TimeOutResetMode implements AuthCodeCountDown.TimeOutChangeMode {

    final RegisterActivity activity;

    TimeOutResetMode(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void changeMode(Button button) {
        button.setTextSize(10);
        button.setText("重新获取");
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.btn_blue_selector);
        button.setTextColor(activity.getResources().getColor(R.color.bg_white));
    }
}
