/*
 * Logs the server reply or error of a MessageActivity request and does nothing more; the held
 * activity is never read.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

class DebugLogCallback implements ResponseCallback {
	final MessageActivity activity;

	DebugLogCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.log(getClass(), "xc333服务器返回数据" + result);
	}

	@Override
	public void onFailure(String errorMsg) {
		LogUtils.log(getClass(), "xc333服务器数据失败" + errorMsg);
	}
}
