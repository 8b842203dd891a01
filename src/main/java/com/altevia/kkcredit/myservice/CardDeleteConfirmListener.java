/*
 * Confirm button of the card-delete dialog: asks the manage screen to delete the row's card info,
 * then stops the row's animation.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;

class CardDeleteConfirmListener implements DialogInterface.OnClickListener {
    final CardDeleteClickListener parent;

    CardDeleteConfirmListener(CardDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.manageActivity.deleteCard(parent.cardInfo);
        parent.itemLayout.clearAnimation();
    }
}
