/*
 * Closes the AlertDialog it was built with whenever the view it is attached to is clicked. Nothing
 * else on the card details screen changes.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.view.View;

class CardDetailsDismissListener implements View.OnClickListener {
    final CreditCardDetailsActivity detailsActivity;
    final AlertDialog dialog;

    CardDetailsDismissListener(CreditCardDetailsActivity activity, AlertDialog dialog) {
        this.detailsActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
