/*
 * Confirm button handler for the update popup. It dismisses the popup first and then calls
 * goToAddDebitCard on UpdateDebitCardActivity to move on.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @ClassName: UpdateDebitCardConfirmListener
 * @Description: 确定更新
 */
class UpdateDebitCardConfirmListener implements View.OnClickListener {

	final UpdateDebitCardActivity activity;
	final PopupWindow popup;

	UpdateDebitCardConfirmListener(UpdateDebitCardActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
		}

	@ Override
	public void onClick(View v) {
		popup.dismiss();
		activity.goToAddDebitCard();
	}
}
