/*
 * Closes the PopupWindow it was built with whenever the attached view is clicked. No selection or
 * other state on the manual add screen changes.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.PopupWindow;

class ManualAddPopupDismissListener implements View.OnClickListener {
    final ManualAddCreditCardActivity addActivity;
    final PopupWindow popupWindow;

    ManualAddPopupDismissListener(ManualAddCreditCardActivity activity, PopupWindow popupWindow) {
        this.addActivity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
