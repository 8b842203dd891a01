/*
 * Confirm button for the SMS code dialog. An empty code is refused with a message and the dialog
 * stays open. Otherwise the dialog is closed and the code is handed to
 * JingdongAuthActivity.checkSmsCode.
 */
package com.altevia.kkcredit.business;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.util.ToastUtils;

class JingdongSmsConfirmListener implements View.OnClickListener {
    final JingdongAuthActivity activity;
    final EditText editText;
    final AlertDialog dialog;
    JingdongSmsConfirmListener(JingdongAuthActivity jingdongAuthActivity, EditText editText, AlertDialog alertDialog) {
        activity = jingdongAuthActivity;
        this.editText = editText;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showMessage(activity, "短信验证码不能为空");
        } else {
            // Dismissing first also fires any dismiss listener on the dialog before the check is
            // sent.
            dialog.dismiss();
            activity.checkSmsCode(text);
        }
    }
}
