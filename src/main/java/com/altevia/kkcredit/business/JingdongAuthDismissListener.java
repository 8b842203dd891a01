/*
 * When a dialog on JingdongAuthActivity is dismissed, this cancels the activity's countdown and
 * clears the field, so a new countdown must be assigned before it is started again.
 */
package com.altevia.kkcredit.business;

import android.content.DialogInterface;

class JingdongAuthDismissListener implements DialogInterface.OnDismissListener {
    final JingdongAuthActivity activity;
    JingdongAuthDismissListener(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.countDown.cancel();
        activity.countDown = null;
    }
}
