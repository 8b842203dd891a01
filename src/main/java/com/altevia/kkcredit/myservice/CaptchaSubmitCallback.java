/*
 * Handles the reply to a submitted code on the fund result screen. A true operationResult
 * refreshes the account, and any other result is silent. A failure shows a fixed error message
 * only when its text contains a specific marker.
 */
package com.altevia.kkcredit.myservice;

import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaSubmitCallback implements ResponseCallback
{

	final AccuFundSearchResultActivity activity;

	CaptchaSubmitCallback(AccuFundSearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			if (jsonObject.getBoolean("operationResult"))
				activity.refreshAccount();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String response)
	{
		LogUtils.debug(getClass(), "xcqw \u63d0\u4ea4\u5931\u8d25");
		// The isEmpty check keeps contains from being called on a null response.
		if (!TextUtils.isEmpty(response) && response.contains("\u5931\u8d25"))
			activity.showMessage("\u9a8c\u8bc1\u7801\u9519\u8bef");
	}
}
