/*
 * Runs when the overdue popup closes: it resets the activity window's alpha to 1, adds
 * FLAG_DIM_BEHIND, applies those attributes to the window, and sets the fragment's autoPayEnabled
 * back to true.
 */
package com.altevia.kkcredit.fragments;

import android.view.WindowManager;
import android.widget.PopupWindow;

class OverdueDismissWindowListener implements PopupWindow.OnDismissListener {
    private final OverdueFragment fragment;

    OverdueDismissWindowListener(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
        lp.alpha = 1f;
        fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        fragment.getActivity().getWindow().setAttributes(lp);
        fragment.autoPayEnabled = true;
    }
}
