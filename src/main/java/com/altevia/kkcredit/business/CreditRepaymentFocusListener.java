/*
 * Shows the explanation text while the amount field has content or focus, and hides it otherwise.
 */
package com.altevia.kkcredit.business;

import android.view.View;

/**
 * @ClassName: CreditRepaymentFocusListener
 * @Description: 获取焦点时的提示框处理
 */
class CreditRepaymentFocusListener implements View.OnFocusChangeListener {

	final CreditRepaymentInfoInputActivity activity;

	CreditRepaymentFocusListener(CreditRepaymentInfoInputActivity activity) {
		this.activity = activity;
		}

	@ Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus is read from v.hasFocus() rather than from the hasFocus argument. An empty field
		// that loses focus hides tvExplain.
		if (activity.creditRepayEdtAmount.length() > 0 || v.hasFocus()) {
			activity.tvExplain.setVisibility(View.VISIBLE);
		} else {
			activity.tvExplain.setVisibility(View.GONE);
		}
	}
}
