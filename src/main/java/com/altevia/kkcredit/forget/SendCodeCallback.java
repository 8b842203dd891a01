/*
 * Handles the reply to the verification-code request. On success it parses the body into
 * ResultInfo, shows its display text, keeps the code button disabled and grey, and starts the
 * activity's countdown. On failure it shows the error and re-enables the button through
 * setCodeButtonEnabled(true).
 */
package com.altevia.kkcredit.forget;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.entities.ResultInfo;

class SendCodeCallback implements ResponseCallback {
	final FoundPwdActivity activity;

	SendCodeCallback(FoundPwdActivity foundPwdActivity) {
		this.activity = foundPwdActivity;
	}

	@Override
	public void onSuccess(String content) {

		ResultInfo resultInfo = JsonUtils.fromJson(content, ResultInfo.class);
		ToastUtils.show(activity, resultInfo.getDisplayInfo());

		activity.foundPwdBtnGetVerificationCode.setEnabled(false);
		activity.foundPwdBtnGetVerificationCode
				.setBackgroundResource(R.drawable.bg_corner3_gray_disable);
		activity.foundPwdBtnGetVerificationCode
				.setTextColor(activity.getResources().getColor(
						R.color.font_light_gray));

		// countDown is created in initData and set to null only in onDestroy.
		activity.countDown.start();

	}

	@Override
	public void onFailure(String errMsg) {

		ToastUtils.show(activity, errMsg);

		// 允许点击。
		activity.setCodeButtonEnabled(true);
	}
}
