/*
 * Close button handler that only dismisses the popup passed at construction, leaving
 * UpdateDebitCardActivity open.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.PopupWindow;

/**
 * @ClassName: UpdateDebitCardCloseListener
 * @Description: 关闭 POP
 */
class UpdateDebitCardCloseListener implements View.OnClickListener {

	final UpdateDebitCardActivity activity;
	final PopupWindow popup;

	UpdateDebitCardCloseListener(UpdateDebitCardActivity activity, PopupWindow popup) {
		this.activity = activity;
		this.popup = popup;
		}

	@ Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
