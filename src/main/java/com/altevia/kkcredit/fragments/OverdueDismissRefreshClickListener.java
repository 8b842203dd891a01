/*
 * Click handler for the overdue popup's confirm action: it dismisses the window first and then
 * calls the fragment's confirmAutoPay.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.PopupWindow;

class OverdueDismissRefreshClickListener implements View.OnClickListener {
    private final OverdueFragment fragment;
    private final PopupWindow popupWindow;

    OverdueDismissRefreshClickListener(OverdueFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.confirmAutoPay();
    }
}
