/*
 * Reacts to the SMS code request on AdvanceSecondActivity. On success it marks the code as sent
 * and starts the countdown; otherwise it re-enables the get-code control so the user can try
 * again.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AdvanceSecondSmsCallback
 * @Description: 获取短信验证码回调
 */
class AdvanceSecondSmsCallback implements ResponseCallback { 

	final AdvanceSecondActivity activity;

	AdvanceSecondSmsCallback(AdvanceSecondActivity activity) {
		this.activity = activity;
	}

    @Override 
    public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if (json.getBoolean("operationResult")) {
				activity.codeSent = true;
				activity.countDown.start();
			} else {
				activity.setGetCodeEnabled(true);
			}
			// displayInfo is shown for both outcomes. A missing key throws a JSONException, which
			// is only printed.
			Toast.makeText(activity, json.getString("displayInfo"), Toast.LENGTH_LONG).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override 
    public void onFailure(String error) {
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		activity.setGetCodeEnabled(true);
	}
}
