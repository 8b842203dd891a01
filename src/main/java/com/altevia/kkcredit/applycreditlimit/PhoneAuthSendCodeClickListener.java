/*
 * Send-code click handler that disables the SMS code button, starts its countdown and re-evaluates
 * the submit button, in that order.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

class PhoneAuthSendCodeClickListener implements View.OnClickListener {

    final PhoneAuthFragment fragment;

    PhoneAuthSendCodeClickListener(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setButtonEnabled(fragment.authBtnSmsCode, false);
        fragment.smsCountDown.start();
        fragment.updateSubmitButton();
    }

}
