/*
 * Handles the reply to the credit-limit request of BankCardListActivity. Success and failure both
 * mark apiClient finished first. On success, the parsed CreditLimitEntity is kept in
 * activity.creditLimit. When userInfo is also present, the entity's award data is copied over, and
 * the award status picks the user kind and the experience result shown.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.entities.CreditLimitEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * Loads the reward-credit state and copies it onto userInfo.
 */
class CreditLimitCallback implements ResponseCallback {
	final BankCardListActivity activity;

	CreditLimitCallback(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// This runs before parsing, so even a reply that parses to null reaches setFinished(true).
		activity.apiClient.setFinished(true);
		LogUtils.log(getClass(), "xcqw bankcardList result" + result);
		activity.creditLimit = JsonUtils.fromJson(result, CreditLimitEntity.class);
		// 保存召唤额数据
		if (activity.creditLimit != null && activity.userInfo != null) {
			activity.userInfo.setAwardStatus(activity.creditLimit.getAwardStatus());
			activity.userInfo.setAwardCredit(activity.creditLimit.getAwardCreditDto());
			activity.userInfo.setCountdown(activity.creditLimit.getCountdown());
			activity.userInfo.setRate(activity.creditLimit.getRate());
			// Status "2" sets user kind "2", shows showExperienceResult(true), routes the back
			// button to the activity and calls reLogin. Any other status, null included, sets kind
			// "3" and shows showExperienceResult(false).
			if ("2".equals(activity.userInfo.getAwardStatus())) {
				activity.userInfo.setUserKind("2");
				activity.showExperienceResult(true);
				activity.setupTitleBar(null, "体验额度");
				activity.titlebarRlBack.setOnClickListener(activity);
				activity.reLogin();
			} else {
				activity.userInfo.setUserKind("3");
				activity.showExperienceResult(false);
				activity.setupTitleBar(null, "体验额度");
			}

		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.apiClient.setFinished(true);
		LogUtils.log(getClass(), "xcqw printMe=" + errorMsg);
		ToastUtils.showToast(activity, errorMsg);
	}
}
