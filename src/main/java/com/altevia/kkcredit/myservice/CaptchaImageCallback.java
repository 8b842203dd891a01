package com.altevia.kkcredit.myservice;

import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An empty image goes straight to refreshAccount. Otherwise, a first load opens the code dialog,
 * and loadImageOnly just redraws the image in place.
 */
class CaptchaImageCallback implements ResponseCallback
{

	final AccuFundSearchResultActivity activity;
	final boolean loadImageOnly;

	CaptchaImageCallback(AccuFundSearchResultActivity accufundsearchresultactivity, boolean flag)
	{
		activity = accufundsearchresultactivity;
		loadImageOnly = flag;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{
			JSONObject jsonobject = new JSONObject(response);
			if (jsonobject.getBoolean("operationResult"))
			{
				// Image and token are stored before branching, so refreshAccount and the dialog
				// see the current values.
				activity.codeImageData = jsonobject.getString("base64Code");
				activity.vcodeToken = jsonobject.getString("vcodeToken");
				if (TextUtils.isEmpty(activity.codeImageData))
					activity.refreshAccount();
				else if (!loadImageOnly)
					activity.showCodeDialog();
				else
					activity.codeImage.setImageBitmap(LogUtils.base64ToBitmap(activity.codeImageData));
			}
		} catch (JSONException jsonexception)
		{
			jsonexception.printStackTrace();
		}
	}

	@Override
	public void onFailure(String response)
	{
		activity.showMessage(response);
	}
}
