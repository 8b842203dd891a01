package com.altevia.kkcredit.my;

import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * Login response. Saving and follow-up requests happen only when handleAuthStatus accepts
 * loginStatus and displayInfo.
 */
class LoginCallback implements ResponseCallback {
	final BankCardListActivity activity;

	LoginCallback(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String printMe) {
		String status = JsonUtils.getField(printMe, "loginStatus");
		String displayInfo = JsonUtils.getField(printMe, "displayInfo");
		if (activity.handleAuthStatus(status, displayInfo)) {
			GlobalState.locationReady = true;
			// The user info is saved before requestInitAmount, which follows it.
			activity.saveUserInfo(printMe);
			// 保存用户名至本地
			PreferenceHelper.getInstance(activity).putString("loginName", activity.loginName);
			// loginWay "1" is stored together with the login name.
			PreferenceHelper.getInstance(activity).putString("loginWay", "1");
			activity.requestInitAmount();
		}
	}

	@Override
	public void onFailure(String printMe) {
		ToastUtils.showErrorToast(activity, printMe);
		LogUtils.log(getClass(), "printMe=" + printMe);
		// Any failure sends the user back to login.
		activity.goToLogin();
	}
}
