/*
 * Passes a successful reply string unchanged to AdvanceSecondActivity.refreshFinancialInfo, and
 * shows a failure's error in a long toast.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

/**
 * @ClassName: AdvanceSecondDataCallback
 * @Description: 请求结果交给页面处理的回调
 */
class AdvanceSecondDataCallback implements ResponseCallback { 

	final AdvanceSecondActivity activity;

	AdvanceSecondDataCallback(AdvanceSecondActivity activity) {
		this.activity = activity;
	}

    @Override 
    public void onSuccess(String result) {
		// No parsing happens here, so the activity receives the raw string.
		activity.refreshFinancialInfo(result);
	}

    @Override 
    public void onFailure(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
	}
}
