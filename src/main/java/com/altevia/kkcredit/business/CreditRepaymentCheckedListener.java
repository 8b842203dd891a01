/*
 * Ties the agreement checkbox to the confirm button. Each change passes the new checked state to
 * setConfirmButtonState on CreditRepaymentInfoInputActivity, so the button follows the box.
 */
package com.altevia.kkcredit.business;

import android.widget.CompoundButton;

/**
 * @ClassName: CreditRepaymentCheckedListener
 * @Description: 协议勾选回调
 */
class CreditRepaymentCheckedListener implements CompoundButton.OnCheckedChangeListener { 

	final CreditRepaymentInfoInputActivity activity;

	CreditRepaymentCheckedListener(CreditRepaymentInfoInputActivity activity) {
		this.activity = activity;
		}

	@ Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.setConfirmButtonState(isChecked);
	}
}
