/*
 * Sends every check-state change of the button it is attached to on to
 * RegisterActivity.updateRegisterButton, without using which button changed or its new state.
 */
package com.altevia.kkcredit.register;

import android.widget.CompoundButton;

/** 勾选状态变化监听器 */
class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final RegisterActivity activity;

    RegisterCheckedListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateRegisterButton();
    }
}
