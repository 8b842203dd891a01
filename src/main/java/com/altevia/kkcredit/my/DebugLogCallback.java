package com.altevia.kkcredit.my;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

/**
 * Only logs the server response; nothing in the UI changes.
 */
class DebugLogCallback implements ResponseCallback {
	final MessageActivity activity;

	DebugLogCallback(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String printMe) {
		LogUtils.log(getClass(), "xc333服务器返回数据" + printMe);
	}

	@Override
	public void onFailure(String printMe) {
		LogUtils.log(getClass(), "xc333服务器数据失败" + printMe);
	}
}
