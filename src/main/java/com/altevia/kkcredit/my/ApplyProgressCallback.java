/*
 * Handles the reply to an apply-progress request for BankCardListActivity. A parsed
 * ApplyProgressInfo goes to saveApplyProgress; a failed request shows and logs the error, then
 * sends the user to login.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ApplyProgressCallback implements ResponseCallback {
	final BankCardListActivity activity;

	ApplyProgressCallback(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ApplyProgressInfo progress = JsonUtils.fromJson(result, ApplyProgressInfo.class);
		// When parsing yields null, nothing is saved and no error is shown.
		if (progress != null) {
			activity.saveApplyProgress(progress);
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
		LogUtils.log(getClass(), "printMe=" + errorMsg);
		activity.goToLogin();
	}
}
