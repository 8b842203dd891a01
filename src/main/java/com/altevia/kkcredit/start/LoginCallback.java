/*
 * Handles the login reply for LaunchActivity. When handleAwardStatus accepts the reply, the user
 * is marked logged in, the reply and login name are stored, and the activity navigates on. A
 * failure shows the message and returns the user to login.
 */
package com.altevia.kkcredit.start;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;

class LoginCallback implements ResponseCallback{
	final LaunchActivity activity;
	LoginCallback(LaunchActivity act){
		activity=act;
	}
	@Override
	public void onSuccess(String obj) {
		LogUtils.log(getClass(), "result=" + obj);
		// The verdict comes from the reply's loginStatus and displayInfo fields. On false nothing
		// is saved and this callback does not navigate.
		boolean res = activity.handleAwardStatus(JsonUtils.getValue(obj, "loginStatus"),
				JsonUtils.getValue(obj, "displayInfo"));
		if (res) {
			GlobalState.loggedIn=true;
			// 保存UserInfo对象
			activity.saveUserInfo(obj);
			
			//保存登录用户名
			PreferenceHelper.getInstance(activity).putString("loginName",activity.loginName);
			// Each successful login through this path records loginWay as "1".
			PreferenceHelper.getInstance(activity).putString("loginWay", "1");
			
			activity.navigateAfterLogin();
		}
	}
	@Override
	public void onFailure(String obj) {
		ToastUtils.showToast(activity, obj);
		LogUtils.log(getClass(), "printMe=" + obj);
		activity.gotoLogin();	
		
	}

}
