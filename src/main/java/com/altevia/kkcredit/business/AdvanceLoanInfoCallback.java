/*
 * Fills AdvanceLoanActivity's early-repayment detail fields from the server reply and keeps the
 * total and the bank fields on the activity. A failure only shows a long toast.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.entities.AdcanceLoanInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

/**
 * @ClassName: AdvanceLoanInfoCallback
 * @Description: 提前还款详情回调
 */
class AdvanceLoanInfoCallback implements ResponseCallback {

	final AdvanceLoanActivity activity;

	AdvanceLoanInfoCallback(AdvanceLoanActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		AdcanceLoanInfo loanInfo = JsonUtils.parseObject(result, AdcanceLoanInfo.class);
		// Each amount is concatenated with an empty string so that the getter's value becomes text
		// for setText.
		activity.TvOddCorpus.setText(loanInfo.getOddCorpus() + "");
		activity.TvDemurrage.setText(loanInfo.getDemurrage() + "");
		activity.TvMonthlyInterest.setText(loanInfo.getMonthlyInterest() + "");
		activity.TvHandlingcharge.setText(loanInfo.getHandlingcharge() + "");
		activity.TvTotal.setText(loanInfo.getTotaling() + "");
		// The total and the bank name, card and key are stored as activity fields as well as being
		// shown, so the activity keeps them after this callback returns.
		activity.totaling = loanInfo.getTotaling();
		activity.bankName = loanInfo.getBankName();
		activity.bankCard = loanInfo.getBankCard();
		activity.bankKey = loanInfo.getBankKey();
	}

	@ Override
	public void onFailure(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
	}
}
