/*
 * Cancel button for an AlertDialog on JingdongAuthActivity. A tap only dismisses the dialog, which
 * also fires any dismiss listener registered on it; the activity reference is not read.
 */
package com.altevia.kkcredit.business;

import android.app.AlertDialog;
import android.view.View;

class JingdongCancelDialogListener implements View.OnClickListener {
    final JingdongAuthActivity activity;
    final AlertDialog dialog;
    JingdongCancelDialogListener(JingdongAuthActivity jingdongAuthActivity, AlertDialog alertDialog) {
        activity = jingdongAuthActivity;
        dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
