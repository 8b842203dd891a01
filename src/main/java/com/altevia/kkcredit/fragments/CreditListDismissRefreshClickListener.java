/*
 * Click handler for the credit list popup that first dismisses the window and then sends the user
 * on to add a debit card through the fragment's goToAddDebitCard.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.PopupWindow;

class CreditListDismissRefreshClickListener implements View.OnClickListener {
    private final CreditListFragment fragment;
    private final PopupWindow popupWindow;

    CreditListDismissRefreshClickListener(CreditListFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.goToAddDebitCard();
    }
}
