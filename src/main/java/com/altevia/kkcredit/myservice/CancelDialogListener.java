/*
 * Click listener that dismisses the AlertDialog given at construction. onClick ignores the clicked
 * view, so any button it is attached to simply closes that dialog.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.view.View;

/**
 * 对话框取消的监听器
 */
class CancelDialogListener implements View.OnClickListener {
    /**
     * 绑定该监听器的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;
    /**
     * 需要关闭的对话框
     */
    final AlertDialog dialog;

    CancelDialogListener(CreditCardDetailsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 关闭对话框
        this.dialog.dismiss();
    }
}
