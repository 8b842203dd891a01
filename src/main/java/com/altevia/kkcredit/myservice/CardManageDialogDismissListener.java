/*
 * Closes the AlertDialog it was given whenever the attached view is clicked. The credit card
 * manage screen's own state is left unchanged.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.view.View;

class CardManageDialogDismissListener implements View.OnClickListener {
    final CreditCardManageActivity manageActivity;
    final AlertDialog dialog;

    CardManageDialogDismissListener(CreditCardManageActivity activity, AlertDialog dialog) {
        this.manageActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
