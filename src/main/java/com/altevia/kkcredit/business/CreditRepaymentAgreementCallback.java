/*
 * Handles the lender configuration reply when the agreement is tapped on
 * CreditRepaymentInfoInputActivity. Five config strings are stored in lenderParams. If the entered
 * amount passes validateAmount, an intent carrying the card, amounts, fee, discount, period and
 * config ids opens CreditRepaymentAgreementActivity for a result.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyUtil;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * @ClassName: CreditRepaymentAgreementCallback
 * @Description: 点击协议时候的回调
 */
class CreditRepaymentAgreementCallback implements ResponseCallback { 

	final CreditRepaymentInfoInputActivity activity;

	CreditRepaymentAgreementCallback(CreditRepaymentInfoInputActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		LogUtils.print(getClass(), result);
		String promptMsg = JsonUtils.getString(result, "promptMsg");
		String calculationMethod = JsonUtils.getString(result, "calculationMethod");
		String loanerType = JsonUtils.getString(result, "loanerType");
		String configId = JsonUtils.getString(result, "configId");
		String contractPartsId = JsonUtils.getString(result, "contractPartsId");
		// The values are written before validation, so they stay in lenderParams even when
		// validateAmount rejects the amount and no screen opens.
		activity.lenderParams.put("promptMsg", promptMsg);
		activity.lenderParams.put("calculationMethod", calculationMethod);
		activity.lenderParams.put("loanerType", loanerType);
		activity.lenderParams.put("configId", configId);
		activity.lenderParams.put("contractPartsId", contractPartsId);
		if (activity.validateAmount()) {
			activity.confirmIntent = new Intent(activity, CreditRepaymentAgreementActivity.class);
			activity.confirmIntent.putExtra("creditCard", activity.creditBankCard); // 信用卡卡号
			// monthRepay and handingFee are read from secondaryCalculator as it stands when the
			// reply arrives. The fee is rounded to 2 decimals by MoneyUtil.roundDouble.
			activity.confirmIntent.putExtra("monthRepay", activity.secondaryCalculator.getMonthRepay()); // 分期代还月还款额
			activity.confirmIntent.putExtra("loanAmt", activity.loanAmount);
			activity.confirmIntent.putExtra("handingFee", MoneyUtil.roundDouble(activity.secondaryCalculator.getHandingFee(), 2)); 		// 服务费
			// The coupon amount is sent only when a coupon exists and repaymentPeriod is not -1.
			// Otherwise the value is 0f; for example, having no coupon gives 0f.
			activity.confirmIntent.putExtra("deductionAmount",	activity.coupon != null && -1 != activity.repaymentPeriod ? activity.coupon.getAmount() : 0f);// 服务费折扣券优惠金额
			activity.confirmIntent.putExtra("repaymentPeriod", activity.repaymentPeriod); // 还款月数
			activity.confirmIntent.putExtra("loanerType", loanerType);
			activity.confirmIntent.putExtra("configId", configId);
			activity.confirmIntent.putExtra("contractPartsId", contractPartsId);
			if (!LogUtils.isEmpty(activity.signaturePath)) {
				activity.signaturePath = "";
			}
			activity.confirmIntent.putExtra("handWriteImagePath", activity.signaturePath); // 手写板保存信息
			// Request code 1 is the code the activity's result handler receives back for this
			// launch.
			activity.startActivityForResult(activity.confirmIntent, 1);
		}
	}

	@ Override
	public void onFailure(String error) {
		ToastUtils.showMessage(activity, error);
	}
}
