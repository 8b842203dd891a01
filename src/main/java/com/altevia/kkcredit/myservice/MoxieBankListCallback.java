/*
 * Builds the bank list of the bank-list screen from the list array in the reply. It stores the new
 * adapter on the activity and attaches it to the list view, and a failure only shows the message.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.adapter.MoxieBankListAdapter;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class MoxieBankListCallback implements ResponseCallback
{

	final MoxieBankListActivity activity;

	MoxieBankListCallback(MoxieBankListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		String group = JsonUtils.getString(response, "list");
		List list = new ArrayList();
		// The ArrayList is replaced at once, and whatever parseList returns goes to the adapter as
		// is, together with the activity's launchIntent.
		list = JsonUtils.parseList(group, MoxieBankInfo.class);
		activity.adapter = new MoxieBankListAdapter(activity, list, activity.launchIntent);
		activity.bankList_lv_creditCard.setAdapter(activity.adapter);
	}

	@Override
	public void onFailure(String response)
	{
		ToastUtils.show(activity, response);
	}
}
