/*
 * Starts the external authorization flow. From the reply it stores nfToken and redirectUrl on
 * TaobaoAuthActivity and builds a login URL on the returned server host. It then opens that URL in
 * TaobaoWebActivity and finishes.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * @ClassName: TaobaoAuthCallback
 * @Description: 淘宝认证回调
 */
class TaobaoAuthCallback implements ResponseCallback {

	final TaobaoAuthActivity activity;

	TaobaoAuthCallback(TaobaoAuthActivity activity) {
		this.activity = activity;
	}

	@ Override
	public void onSuccess(String result) {
		activity.nfToken = JsonUtils.getString(result, "nftoken");
		activity.redirectUrl = JsonUtils.getString(result, "redirectUrl");
		// The token, user name and identity card are encoded with Uri.encode. The redirecturl
		// value is the same prefix that TaobaoWebViewClient watches for to end the flow.
		String authInfoUrl = "http://" + JsonUtils.getString(result, "serverHost") + "/taobao/login"
				+ "?token=" + Uri.encode(activity.nfToken) + "&name=" + Uri.encode(activity.userName)
				+ "&identitycard=" + Uri.encode(activity.identityCard)
				+ "&redirecturl=http://rekkd/bck&bustype=KAKADAI";
		Intent i = new Intent(activity, TaobaoWebActivity.class);
		i.putExtra("url", authInfoUrl);
		activity.startActivity(i);
		activity.finish();
	}

	@ Override
	public void onFailure(String error) {
		ToastUtils.showToast(activity, error);
	}
}
