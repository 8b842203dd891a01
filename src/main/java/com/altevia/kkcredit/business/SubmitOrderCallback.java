/*
 * Response handler for order submission on SubmitOrderActivity. A successful reply is only written
 * to the log with a result= prefix, and nothing on the activity is changed.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

/**
 * @ClassName: SubmitOrderCallback
 * @Description: 提交订单回调
 */
class SubmitOrderCallback implements ResponseCallback {

	final SubmitOrderActivity activity;

	SubmitOrderCallback(SubmitOrderActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		LogUtils.print(getClass(), "result=" + result);
	}

	@ Override
	public void onFailure(String error) {
	}
}
