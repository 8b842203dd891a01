/*
 * Handles a login reply for BankCardListActivity. handleAuthStatus judges loginStatus and
 * displayInfo. Only when it returns true is the global logged-in flag set, the user info saved,
 * the login name and way stored in preferences, and requestInitAmount called. A failed request
 * shows the error and returns to login.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;

class LoginCallback implements ResponseCallback {
	final BankCardListActivity activity;

	LoginCallback(BankCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		String status = JsonUtils.getField(result, "loginStatus");
		String displayInfo = JsonUtils.getField(result, "displayInfo");
		if (activity.handleAuthStatus(status, displayInfo)) {
			GlobalState.loggedIn = true;
			activity.saveUserInfo(result);
			// 保存用户名至本地
			PreferenceHelper.getInstance(activity).putString("loginName", activity.loginName);
			PreferenceHelper.getInstance(activity).putString("loginWay", "1");
			activity.requestInitAmount();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
		LogUtils.log(getClass(), "printMe=" + errorMsg);
		activity.goToLogin();
	}
}
