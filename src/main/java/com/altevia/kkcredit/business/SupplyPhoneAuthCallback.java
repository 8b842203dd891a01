/*
 * Handles the phone supplement submission. A true operationResult clears supplyMobile on userInfo,
 * opens SupplyInfoSuccessActivity with inCome 2 and finishes. displayInfo is toasted for every
 * success reply.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

/**
 * @ClassName: SupplyPhoneAuthCallback
 * @Description: 补充手机认证回调
 */
class SupplyPhoneAuthCallback implements ResponseCallback {

	final SupplyAuthPhoneActivity activity;

	SupplyPhoneAuthCallback(SupplyAuthPhoneActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		if ("true".equals(JsonUtils.getString(result, "operationResult"))) {
			activity.userInfo.setSupplyMobile(false);
			Intent i = new Intent(activity, SupplyInfoSuccessActivity.class);
			// inCome is 2 here and 1 in the identity-card flow, so the success screen receives a
			// different value for each flow.
			i.putExtra("inCome", 2);
			activity.startActivity(i);
			activity.finish();
		}
		Toast.makeText(activity.getApplicationContext(), JsonUtils.getString(result, "displayInfo"), Toast.LENGTH_LONG).show();
	}

	@ Override
	public void onFailure(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
	}
}
