/*
 * Dialog button handler that asks AddDebitCardActivity to bind the card, whichever button it is
 * attached to, because the which argument is ignored.
 */
package com.altevia.kkcredit.business;

import android.content.DialogInterface;

/**
 * @ClassName: AddDebitCardClickListener
 * @Description: 确定提交
 */
class AddDebitCardClickListener implements DialogInterface.OnClickListener {

	final AddDebitCardActivity activity;

	AddDebitCardClickListener(AddDebitCardActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onClick(DialogInterface dialog, int which) {
		activity.bindCard();
	}
}
