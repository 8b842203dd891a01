/*
 * Records one of three phone-authentication photo uploads on SupplyAuthPhoneActivity. Steps 4, 5
 * and 6 map to the first, second and third label and uploaded flag. After that, refreshUploadState
 * runs and displayInfo is toasted.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

/**
 * @ClassName: SupplyPhoneUploadCallback
 * @Description: 补充手机认证上传图片回调
 */
class SupplyPhoneUploadCallback implements ResponseCallback {

	final SupplyAuthPhoneActivity activity;
	final int step;

	SupplyPhoneUploadCallback(SupplyAuthPhoneActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@ Override
	public void onSuccess(String result) {
		if (JsonUtils.getString(result, "operationResult").equals("true")) {
			// Steps are numbered 4 to 6 here, so any other value sets no flag. For example, step 5
			// marks only photoTwoUploaded.
			if (step == 4) {
				activity.tvMsgOneSuccess.setText("上传成功！");
				activity.photoOneUploaded = true;
			} else if (step == 5) {
				activity.tvMsgTwoSuccess.setText("上传成功！");
				activity.photoTwoUploaded = true;
			} else if (step == 6) {
				activity.tvMsgThreeSuccess.setText("上传成功！");
				activity.photoThreeUploaded = true;
			}
		}
		activity.refreshUploadState();
		Toast.makeText(activity.getApplicationContext(), JsonUtils.getString(result, "displayInfo"), Toast.LENGTH_LONG).show();
	}

	@ Override
	public void onFailure(String error) {
	}
}
