/*
 * Applies a refreshed fund detail reply to the result screen. A parsed, successful
 * ProvidentFundDetail fills the view, replaces payRecords and shows a success toast, and every
 * outcome stops the refresh icon's animation.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ProvidentFundDetail;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class AccuFundDetailCallback implements ResponseCallback
{

	final AccuFundSearchResultActivity activity;

	AccuFundDetailCallback(AccuFundSearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		ProvidentFundDetail detail = JsonUtils.parseObject(response, ProvidentFundDetail.class);
		// A null parse or a false operationResult only stops the animation and leaves the shown
		// detail unchanged.
		if (detail != null && detail.isOperationResult())
		{
			activity.fillDetail(detail);
			activity.payRecords = detail.getPayRecord();
			activity.imgRefresh.clearAnimation();
			ToastUtils.show(activity, "\u6570\u636e\u66f4\u65b0\u6210\u529f");
		} else
		{
			activity.imgRefresh.clearAnimation();
		}
	}

	@Override
	public void onFailure(String response)
	{
		activity.showMessage(response);
		activity.imgRefresh.clearAnimation();
	}
}
