/*
 * Click handler that closes the PopupWindow passed in at construction and does nothing else,
 * leaving the credit list fragment's state as it is.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.PopupWindow;

class CreditListDismissClickListener implements View.OnClickListener {
    private final CreditListFragment fragment;
    private final PopupWindow popupWindow;

    CreditListDismissClickListener(CreditListFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
