/*
 * Hook for AuthCodeCountDown that sets the code button's text size to 14 while in timed mode;
 * JingdongResendButtonMode switches it to 10 when time runs out.
 */
package com.altevia.kkcredit.business;

import android.widget.Button;

import com.altevia.kkcredit.view.AuthCodeCountDown;

class JingdongCountdownButtonMode implements AuthCodeCountDown.OnTimeButtonMode {
    final JingdongAuthActivity activity;
    JingdongCountdownButtonMode(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void timeButtonMode(Button button) {
        button.setTextSize(14);			//设置发送验证码的字体大小
    }
}
