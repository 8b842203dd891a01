/*
 * Button handler that only closes its popup; the held activity is never used, and dismiss still
 * triggers any OnDismissListener set on the popup.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {
	final BankCardListActivity	activity;
	final PopupWindow			popupWindow;

	PopupDismissClickListener(BankCardListActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;

	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
