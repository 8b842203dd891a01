/*
 * Confirms an order from the notice dialog. Tapping sure calls goToConfirm on
 * CreditRepaymentInfoInputActivity with the calculateByAllFlag fixed when the listener was built.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.view.NoticeDialog;

/**
 * @ClassName: CreditRepaymentSureListener
 * @Description: 信用卡代还的提交订单
 */
class CreditRepaymentSureListener implements NoticeDialog.onSureListener {

	final CreditRepaymentInfoInputActivity activity;
	final boolean calculateByAllFlag;

	CreditRepaymentSureListener(CreditRepaymentInfoInputActivity activity, boolean calculateByAllFlag) {
		this.activity = activity;
		this.calculateByAllFlag = calculateByAllFlag;
	}

	@ Override
	public void onSure() {
		activity.goToConfirm(calculateByAllFlag);
	}
}
