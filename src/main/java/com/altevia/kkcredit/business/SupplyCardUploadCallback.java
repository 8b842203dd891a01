/*
 * Records the result of one of three identity-card photo uploads. Step 1, 2 or 3 selects which
 * label shows success and which uploaded flag is set. After that, refreshUploadState runs and the
 * server message is toasted.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

/**
 * @ClassName: SupplyCardUploadCallback
 * @Description: 身份证照片上传回调
 */
class SupplyCardUploadCallback implements ResponseCallback {

	final SupplyIdCardPhotoActivity activity;
	final int step;

	SupplyCardUploadCallback(SupplyIdCardPhotoActivity activity, int step) {
		this.activity = activity;
		this.step = step;
	}

	@ Override
	public void onSuccess(String result) {
		if (JsonUtils.getString(result, "operationResult").equals("true")) {
			// Any other step value changes nothing here. refreshUploadState and the toast still
			// run, including when operationResult is not true.
			if (step == 1) {
				activity.tvCardPositive.setText("上传成功！");
				activity.positiveUploaded = true;
			} else if (step == 2) {
				activity.tvValidityPeriod.setText("上传成功！");
				activity.validityUploaded = true;
			} else if (step == 3) {
				activity.tvHoldCard.setText("上传成功！");
				activity.holdCardUploaded = true;
			}
		}
		activity.refreshUploadState();
		Toast.makeText(activity.getApplicationContext(), JsonUtils.getString(result, "displayInfo"), Toast.LENGTH_LONG).show();
	}

	@ Override
	public void onFailure(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
	}
}
