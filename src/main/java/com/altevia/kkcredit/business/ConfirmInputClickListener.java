/*
 * On click, copies the typed verification code into the activity's verifyCode field and hands that
 * code, together with the popup, to submitOrder.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class ConfirmInputClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;
    final EditText inputText;
    final CreditRepaymentInputConfirm activity;

    ConfirmInputClickListener(
            CreditRepaymentInputConfirm activity, EditText inputText,
            PopupWindow popupWindow) {
        this.activity = activity;
        this.inputText = inputText;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        // The code is stored on the activity first, so it can still be read there after this
        // listener returns.
        activity.verifyCode = inputText.getText().toString();
        activity.submitOrder(popupWindow, activity.verifyCode);
    }
}
