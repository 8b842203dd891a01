/*
 * Refreshes the cached user financial figures after a repayment. The reply is mapped to
 * RefreshFinancialInfo, and its orders, rate, award credit and award status are copied onto the
 * activity's userInfo.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * @ClassName: AdvanceLoanResultCallback
 * @Description: 还款结果回调
 */
class AdvanceLoanResultCallback implements ResponseCallback {

	final AdvanceLoanResultActivity activity;

	AdvanceLoanResultCallback(AdvanceLoanResultActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		RefreshFinancialInfo rs = JsonUtils.parseObject(result, RefreshFinancialInfo.class);
		// Only these four fields are copied and nothing on screen changes. A failure shows the
		// error as a toast and logs it.
		activity.userInfo.setOrders(rs.getOrders());
		activity.userInfo.setRate(rs.getRate());
		activity.userInfo.setAwardCredit(rs.getAwardCredit());
		activity.userInfo.setAwardStatus(rs.getAwardStatus());
	}

	@ Override
	public void onFailure(String error) {
		ToastUtils.showToast(activity, error);
		LogUtils.print(getClass(), "printMe=" + error);
	}
}
