/*
 * Closes the single AlertDialog captured at construction.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ForgetServicePwdFragment fragment;
    final AlertDialog dialog;

    DismissDialogClickListener(ForgetServicePwdFragment fspf, AlertDialog ad) {
        fragment = fspf;
        dialog = ad;
    }

    @Override
    public void onClick(View v) {
        // The fragment field is not used here.
        dialog.dismiss();
    }
}
