/*
 * When a BankCardListActivity popup closes, restores the window to full opacity by setting alpha
 * to 1 and reapplying the window attributes.
 */
package com.altevia.kkcredit.my;

import android.view.WindowManager;

class WindowAlphaResetListener implements android.widget.PopupWindow.OnDismissListener {
	final BankCardListActivity activity;

	WindowAlphaResetListener(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		activity.getWindow().setAttributes(lp);
	}

}
