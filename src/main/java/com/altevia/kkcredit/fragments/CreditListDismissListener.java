/*
 * Sets the hosting activity's window alpha back to 1 whenever the popup it is registered on is
 * dismissed.
 */
package com.altevia.kkcredit.fragments;

import android.view.WindowManager;
import android.widget.PopupWindow;

class CreditListDismissListener implements PopupWindow.OnDismissListener {

    private final CreditListFragment fragment;

    CreditListDismissListener(CreditListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        // 当PopupWindow消失时，恢复背景透明度
        WindowManager.LayoutParams params = fragment.getActivity().getWindow().getAttributes();
        // The attributes are changed on a copy and then passed back through setAttributes, because
        // changing the field alone does not update the window.
        params.alpha = 1f;
        fragment.getActivity().getWindow().setAttributes(params);
    }
}
