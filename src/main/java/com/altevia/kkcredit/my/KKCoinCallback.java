/*
 * Loads coin info for KakaCoinActivity. The parsed KKCoinInfo replaces activity.coinInfo, and
 * updateViews redraws from it. On failure, only the error is toasted and the previous coinInfo
 * stays.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.entities.KKCoinInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class KKCoinCallback implements ResponseCallback {
	final KakaCoinActivity activity;

	KKCoinCallback(KakaCoinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		activity.coinInfo = JsonUtils.fromJson(result, KKCoinInfo.class);
		activity.updateViews();
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
	}
}
