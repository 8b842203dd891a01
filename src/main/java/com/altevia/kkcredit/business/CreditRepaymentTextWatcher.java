/*
 * Watches the repayment amount field. While isSigned is true, each edit updates the period, the
 * amount check and the agreement state, and after every edit the poundage is refreshed.
 */
package com.altevia.kkcredit.business;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * @ClassName: CreditRepaymentTextWatcher
 * @Description: 文本改变回调
 */
class CreditRepaymentTextWatcher implements TextWatcher {

	final CreditRepaymentInfoInputActivity activity;

	CreditRepaymentTextWatcher(CreditRepaymentInfoInputActivity activity) {
		this.activity = activity;
		}

	@ Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@ Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String sStr = s.toString();
		sStr = sStr.replace(",", "");
		// These three updates run in this order and only when isSigned is true. refreshPoundage in
		// afterTextChanged runs regardless.
		if (activity.isSigned) {
			activity.updatePeriodChanged();
			activity.checkAmountChanged(s);
			activity.updateAgreementCheck();
		}
	}

	@ Override
	public void afterTextChanged(Editable s) {
		activity.refreshPoundage();
	}
}
