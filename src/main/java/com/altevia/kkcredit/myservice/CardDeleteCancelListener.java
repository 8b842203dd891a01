/*
 * Cancel button of the card-delete confirmation: hides the row's icon, closes the dialog and stops
 * the row's animation, leaving the card in the list.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;
import android.view.View;

class CardDeleteCancelListener implements DialogInterface.OnClickListener {
    final CardDeleteClickListener parent;

    CardDeleteCancelListener(CardDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.itemIcon.setVisibility(View.GONE);
        dialog.dismiss();
        parent.itemLayout.clearAnimation();
    }
}
