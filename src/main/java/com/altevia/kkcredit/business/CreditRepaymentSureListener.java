package com.altevia.kkcredit.business;

import com.altevia.kkcredit.view.NoticeDialog;

/**
 * @ClassName: CreditRepaymentSureListener
 * @Description: 信用卡代还的提交订单
 */
class CreditRepaymentSureListener implements NoticeDialog.onSureListener {

	final CreditRepaymentInfoInputActivity activity;
	final boolean retry;

	CreditRepaymentSureListener(CreditRepaymentInfoInputActivity activity, boolean retry) {
		this.activity = activity;
		this.retry = retry;
	}

	@ Override
	public void onSure() {
		activity.goToConfirm(retry);
	}
}
