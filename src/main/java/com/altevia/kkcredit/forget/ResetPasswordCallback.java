/*
 * Handles the reply to the reset post. On success it saves the phone number as "loginName" in
 * preferences, shows a toast, opens LoginActivity and finishes the reset screen. On failure it
 * only shows the error message.
 */
package com.altevia.kkcredit.forget;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.login.LoginActivity;

class ResetPasswordCallback implements ResponseCallback {
	final FoundPwdActivity activity;

	ResetPasswordCallback(FoundPwdActivity foundPwdActivity) {
		this.activity = foundPwdActivity;
	}

	@Override
	public void onSuccess(final String content) {

		PreferenceHelper helper = PreferenceHelper.getInstance(activity);
		helper.putString("loginName", activity.mobilePhone);

		ToastUtils.show(activity, "\u5bc6\u7801\u91cd\u7f6e\u6210\u529f");// 密码重置成功

		 Intent it=new Intent(activity, LoginActivity.class);
		 // CLEAR_TOP removes the activities above an existing LoginActivity in the task instead of
		 // stacking a second one.
		 it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(it);
		activity.finish();
	}

	@Override
	public void onFailure(String errMsg) {

		ToastUtils.show(activity, errMsg);
	}
}
