/*
 * Processes the login-form configuration reply for PromotionCreditActivity. It builds a fresh
 * FundSecureDiffLoginWay and fills it with display text, form settings, token and verification
 * image. It then shows or hides the verification area, applies the first login way unless
 * skipLogin is set, and refreshes the submit state. A negative result hides the form and shows the
 * server message.
 */
package com.altevia.kkcredit.business;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.altevia.kkcredit.entities.FundSecureDiffLoginWay;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: FundSecureLoginCallback
 * @Description: 获取登录方式配置回调
 */
class FundSecureLoginCallback implements ResponseCallback {

	final PromotionCreditActivity activity;
	final boolean skipLogin;

	FundSecureLoginCallback(PromotionCreditActivity activity, boolean skipLogin) {
		this.activity = activity;
		this.skipLogin = skipLogin;
	}

	@ Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// fundSecureInfo is replaced before operationResult is checked, so a rejected reply
			// still leaves an empty object on the activity.
			activity.fundSecureInfo = new FundSecureDiffLoginWay();
			boolean operationResult = json.getBoolean("operationResult");
			if (operationResult) {
				activity.fundSecureInfo.setDisplayInfo(json.getString("displayInfo"));
				activity.fundSecureInfo.setFormSettings(JsonUtils.
						parseList(json.getString("formSettings"), FundSecureDiffLoginWay.FormSettingsEntity.class));
				activity.fundSecureInfo.setVcodeToken(json.getString("vcodeToken"));
				activity.formSettings = activity.fundSecureInfo.getFormSettings();
				activity.fundSecureInfo.setBase64Code(json.getString("base64Code"));
				if (activity.hasVerificationCode()) {
					activity.llVertifyCodeContainer.setVisibility(View.VISIBLE);
					activity.imgVertificationCode.setImageBitmap(LogUtils.toBitmap(activity.fundSecureInfo.getBase64Code()));
					// When the reply holds no image data, the decoded bitmap is replaced by a
					// fixed bundled resource.
					if (activity.hasNoBase64Code()) {
						activity.imgVertificationCode.setImageURI(Uri.parse("res://mipmap/2130903291"));
					}
				} else {
					activity.llVertifyCodeContainer.setVisibility(View.GONE);
				}
				// These two calls are repeated in the JSONException and failure paths, so the
				// verification image is enabled again whatever the outcome.
				activity.imgVertificationCode.setEnabled(true);
				activity.imgVertificationCode.clearAnimation();
				if (!skipLogin) {
					// Only the first formSettings entry is applied. An empty list would throw
					// IndexOutOfBoundsException, which is not caught here.
					FundSecureDiffLoginWay.FormSettingsEntity settings = activity.formSettings.get(0);
					activity.applyLoginWay(settings, settings.getLoginType());
				}
				activity.updateSubmitState();
			} else {
				LogUtils.print(getClass(), "xcqw 不支持这个城市" + json.getString("displayInfo") + "--");
				activity.setFormVisible(false, null);
				Toast.makeText(activity, json.getString("displayInfo"), Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.imgVertificationCode.setEnabled(true);
			activity.imgVertificationCode.clearAnimation();
		}
	}

	@ Override
	public void onFailure(String error) {
		LogUtils.print(getClass(), "xcqw  真的失败了");
		LogUtils.print(getClass(), "xcqw  printMe" + error);
		activity.imgVertificationCode.setEnabled(true);
		activity.imgVertificationCode.clearAnimation();
		// With skipLogin true, a failure leaves the form visible; otherwise the form is hidden.
		if (!skipLogin) {
			activity.setFormVisible(false, null);
		}
		Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
	}
}
