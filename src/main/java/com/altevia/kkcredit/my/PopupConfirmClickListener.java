/*
 * Handles the confirm button of a BankCardListActivity popup. It closes the popup first, then
 * calls openDebitCardChange.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.PopupWindow;

class PopupConfirmClickListener implements View.OnClickListener {

	final BankCardListActivity	activity;
	final PopupWindow			popupWindow;

	PopupConfirmClickListener(BankCardListActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		activity.openDebitCardChange();
	}
}
