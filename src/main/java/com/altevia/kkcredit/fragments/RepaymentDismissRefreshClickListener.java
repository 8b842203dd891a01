/*
 * Click handler for the repayment popup's confirm action: it dismisses the window first, then
 * calls the fragment's confirmPay.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.PopupWindow;

class RepaymentDismissRefreshClickListener implements View.OnClickListener {
    private final RepaymentFragment fragment;
    private final PopupWindow popupWindow;

    RepaymentDismissRefreshClickListener(RepaymentFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        fragment.confirmPay();
    }
}
