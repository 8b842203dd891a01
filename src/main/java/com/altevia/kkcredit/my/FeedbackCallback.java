/*
 * Handles the reply to a feedback submission from FeedbackActivity. On success, the server's
 * display text is toasted, and the activity closes only when the operation result is true. A
 * failed request toasts and logs the error and leaves the screen open.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class FeedbackCallback implements ResponseCallback {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ResultInfo resultInfo = JsonUtils.fromJson(result, ResultInfo.class);
		ToastUtils.showErrorToast(activity, resultInfo.getDisplayInfo());
		if (resultInfo.isOperationResult()) {
			activity.finish();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
		LogUtils.log(getClass(), "printMe=" + errorMsg);
	}
}
