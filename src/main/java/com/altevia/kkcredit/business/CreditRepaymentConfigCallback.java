/*
 * Loads lender configuration for CreditRepaymentInfoInputActivity. The five config strings are
 * copied into lenderParams. When the current amount validates, the agreement box is ticked and the
 * confirm button is set to match.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * @ClassName: CreditRepaymentConfigCallback
 * @Description: 获取配置信息回调
 */
class CreditRepaymentConfigCallback implements ResponseCallback {
	
	final CreditRepaymentInfoInputActivity activity;

	CreditRepaymentConfigCallback(CreditRepaymentInfoInputActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		LogUtils.print(getClass(), result);
		// 从返回结果中取出配置信息
		String promptMsg = JsonUtils.getString(result, "promptMsg");
		String calculationMethod = JsonUtils.getString(result, "calculationMethod");
		String loanerType = JsonUtils.getString(result, "loanerType");
		String configId = JsonUtils.getString(result, "configId");
		String contractPartsId = JsonUtils.getString(result, "contractPartsId");
		// The keys are the same as the reply field names, so a later reply overwrites earlier
		// values.
		activity.lenderParams.put("promptMsg", promptMsg);
		activity.lenderParams.put("calculationMethod", calculationMethod);
		activity.lenderParams.put("loanerType", loanerType);
		activity.lenderParams.put("configId", configId);
		activity.lenderParams.put("contractPartsId", contractPartsId);
		if (activity.validateAmount()) {
			// The box is set first and its state is then read back, so setConfirmButtonState
			// receives true here. If validation fails, neither the box nor the button changes.
			activity.cbCreditRepaymentAgreement.setChecked(true);
			activity.setConfirmButtonState(activity.cbCreditRepaymentAgreement.isChecked());
		}
	}

	@ Override
	public void onFailure(String error) {
		ToastUtils.showMessage(activity, error);
	}
}
