/*
 * Timeout hook for AuthCodeCountDown that turns the code button back into an enabled "重新获取" (get
 * again) button, with text size 10, the blue selector background and white text.
 */
package com.altevia.kkcredit.business;

import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.AuthCodeCountDown;

class JingdongResendButtonMode implements AuthCodeCountDown.TimeOutChangeMode {
    final JingdongAuthActivity activity;
    JingdongResendButtonMode(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void changeMode(Button button) {
        button.setTextSize(10);			//设置发送验证码的字体大小
        button.setText("重新获取");
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.btn_blue_selector);
        // The colour is read through the activity's resources, so the activity must still exist
        // when the timer expires.
        button.setTextColor(activity.getResources().getColor(R.color.bg_white));
    }
}
