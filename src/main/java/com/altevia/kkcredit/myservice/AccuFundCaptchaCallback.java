/*
 * Handles the reply to a captcha and login-form request on the fund search screen, writing the
 * parsed results into the activity's loginWay and updating its widgets. With a true
 * operationResult it stores the display info, form settings, token and image, then shows or hides
 * the code row. On a first load (fromRefresh false) it also adopts the form settings and selects
 * the first one as the login way. A false result hides the form and shows the message, and a
 * failure or malformed JSON re-enables the code image.
 */
package com.altevia.kkcredit.myservice;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.FundSecureDiffLoginWay;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AccuFundCaptchaCallback implements ResponseCallback
{

	final AccuFundSearchActivity activity;
	/**
	 * True when only the code image is being reloaded; the activity's current formSettings and
	 * chosen login way are then kept.
	 */
	final boolean fromRefresh;

	AccuFundCaptchaCallback(AccuFundSearchActivity activity, boolean fromRefresh)
	{
		this.activity = activity;
		this.fromRefresh = fromRefresh;
	}

	@Override
	public void onSuccess(String response)
	{
		try
		{
			JSONObject jsonObject = new JSONObject(response);
			// A new loginWay replaces the old one before the result flag is checked, so the
			// earlier token and image are dropped even when the result is false.
			activity.loginWay = new FundSecureDiffLoginWay();
			if (jsonObject.getBoolean("operationResult"))
			{
				activity.loginWay.setDisplayInfo(jsonObject.getString("displayInfo"));
				activity.loginWay.setFormSettings(JsonUtils.parseList(jsonObject.getString("formSettings"),
						com.altevia.kkcredit.entities.FundSecureDiffLoginWay.FormSettingsEntity.class));
				activity.loginWay.setVcodeToken(jsonObject.getString("vcodeToken"));
				if (!fromRefresh)
					activity.formSettings = activity.loginWay.getFormSettings();
				activity.loginWay.setBase64Code(jsonObject.getString("base64Code"));
				if (activity.hasVerifyCodeParam())
				{
					activity.llVertifyCodeContainer.setVisibility(View.VISIBLE);
					activity.imgVertificationCode.setImageBitmap(LogUtils.base64ToBitmap(activity.loginWay.getBase64Code()));
					// Falls back to a bundled resource image when isBase64CodeMissing reports no
					// usable code.
					if (activity.isBase64CodeMissing())
						activity.imgVertificationCode.setImageURI(Uri.parse("res://mipmap/2130903291"));
				} else
				{
					activity.llVertifyCodeContainer.setVisibility(View.GONE);
				}
				// Ends the code image's loading state on every successful parse, whether or not
				// the code row is visible.
				activity.imgVertificationCode.setEnabled(true);
				activity.imgVertificationCode.clearAnimation();
				if (!fromRefresh)
				{
					// Requires at least one form setting; an empty list throws
					// IndexOutOfBoundsException here.
					FundSecureDiffLoginWay.FormSettingsEntity defaultSettings = activity.formSettings
							.get(0);
					activity.selectLoginWay(defaultSettings, defaultSettings.getLoginType());
				}
				activity.refreshSubmitState();
				activity.loading = true;
			} else
			{
				LogUtils.debug(getClass(), (new StringBuilder()).append("xcqw \u4e0d\u652f\u6301\u8fd9\u4e2a\u57ce\u5e02")
						.append(jsonObject.getString("displayInfo")).append("--").toString());
				activity.updateFormVisibility(false, null);
				Toast.makeText(activity, jsonObject.getString("displayInfo"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
			// On malformed JSON the code image is still made clickable again, so the user can
			// retry, while the form stays as it was.
			activity.imgVertificationCode.setEnabled(true);
			activity.imgVertificationCode.clearAnimation();
		}
	}

	@Override
	public void onFailure(String response)
	{
		LogUtils.debug(getClass(), "xcqw  \u771f\u7684\u5931\u8d25\u4e86");
		LogUtils.debug(getClass(), (new StringBuilder()).append("xcqw  printMe").append(response).toString());
		activity.imgVertificationCode.setEnabled(true);
		activity.imgVertificationCode.clearAnimation();
		// Only a first load hides the form; a failed refresh keeps the form that is already shown.
		if (!fromRefresh)
			activity.updateFormVisibility(false, null);
		Toast.makeText(activity, response, Toast.LENGTH_LONG).show();
	}
}
