/*
 * Supplies the style AuthCodeCountDown gives its button while counting, a text size of 14, against
 * the 10 that TimeOutResetMode sets once time runs out.
 */
package com.altevia.kkcredit.register;

import android.widget.Button;

import com.altevia.kkcredit.view.AuthCodeCountDown;

/** 计时按钮样式 */
class TimeButtonStyle implements AuthCodeCountDown.OnTimeButtonMode {

    final RegisterActivity activity;

    TimeButtonStyle(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void timeButtonMode(Button button) {
        button.setTextSize(14);
    }
}
