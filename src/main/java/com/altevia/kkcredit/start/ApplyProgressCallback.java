/*
 * Handles the reply to a progress request for LaunchActivity. A reply that parses into
 * ApplyProgressInfo is passed to the activity, which then goes to the main screen and closes. A
 * failure shows the message as a toast and sends the user to login.
 */
package com.altevia.kkcredit.start;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ApplyProgressCallback implements ResponseCallback{
	final LaunchActivity activity;
	ApplyProgressCallback(LaunchActivity act){
		activity=act;
	}
	
	@Override
	public void onSuccess(String obj) {
		ApplyProgressInfo applyProgressInfo = JsonUtils.parseObject(obj, ApplyProgressInfo.class);
		// A reply that JsonUtils cannot parse leaves the launch screen open and does not navigate.
		if (applyProgressInfo!=null) {
			activity.updateApplyProgress(applyProgressInfo);
			activity.gotoMain();
			activity.finish();
		}
	}
	@Override
	public void onFailure(String obj) {
		ToastUtils.showToast(activity, obj);
		LogUtils.log(getClass(), "printMe=" + obj);
		activity.gotoLogin();	
	}
}
