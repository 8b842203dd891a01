/*
 * Handles the reply to a fund search submission. A true operationResult reuses the activity's
 * cityIntent to open the result screen and closes the search screen, and a failure requests a new
 * captcha and shows the message.
 */
package com.altevia.kkcredit.myservice;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AccuFundSearchCallback implements ResponseCallback
{

	final AccuFundSearchActivity activity;

	AccuFundSearchCallback(AccuFundSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{
			LogUtils.debug(getClass(), response);
			JSONObject jsonObject = new JSONObject(response);
			// A false result or malformed JSON changes nothing visible, so the user stays on the
			// form.
			if (jsonObject.getBoolean("operationResult"))
			{
				// setClass retargets the existing intent, so any extras it already carries reach
				// the result activity.
				activity.cityIntent.setClass(activity, AccuFundSearchResultActivity.class);
				activity.startActivity(activity.cityIntent);
				activity.finish();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String response)
	{
		LogUtils.debug(getClass(), "xcqw \u63d0\u4ea4\u5931\u8d25");
		// A failure requests a fresh captcha before showing the message.
		activity.refreshCaptcha(true);
		Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
	}
}
