/*
 * Handles a captcha request from the fund result screen and stores the image data and token on the
 * activity. With a true operationResult, an empty image skips the code and runs the account
 * refresh at once. Otherwise the code dialog opens, or with loadImageOnly only the dialog's image
 * is replaced.
 */
package com.altevia.kkcredit.myservice;

import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaImageCallback implements ResponseCallback
{

	final AccuFundSearchResultActivity activity;
	/**
	 * True when the dialog is already open and only its picture needs reloading.
	 */
	final boolean loadImageOnly;

	CaptchaImageCallback(AccuFundSearchResultActivity activity, boolean loadImageOnly)
	{
		this.activity = activity;
		this.loadImageOnly = loadImageOnly;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			// A false result changes nothing on the activity.
			if (jsonObject.getBoolean("operationResult"))
			{
				activity.codeImageData = jsonObject.getString("base64Code");
				activity.vcodeToken = jsonObject.getString("vcodeToken");
				if (TextUtils.isEmpty(activity.codeImageData))
					activity.refreshAccount();
				else if (!loadImageOnly)
					activity.showCodeDialog();
				else
					activity.codeImage.setImageBitmap(LogUtils.base64ToBitmap(activity.codeImageData));
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(String response)
	{
		activity.showMessage(response);
	}
}
