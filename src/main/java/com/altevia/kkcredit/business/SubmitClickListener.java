/*
 * Click listener that does nothing but call sendVerifyCode on the repayment confirmation activity
 * it was given.
 */
package com.altevia.kkcredit.business;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreditRepaymentInputConfirm activity;

    SubmitClickListener(CreditRepaymentInputConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendVerifyCode();
    }
}
