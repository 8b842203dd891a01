/*
 * Fills the two bank lists of the bank service screen from the eCreditBank array in the reply.
 * When that array is missing or empty, it falls back to the banks held in the activity's enumInfo.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.adapter.BankServiceListAdapter;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.BankInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class BankServiceListCallback implements ResponseCallback
{

	final BankServiceActivity activity;

	BankServiceListCallback(BankServiceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		String group = JsonUtils.getString(response, "eCreditBank");
		// The empty ArrayList is replaced at once, so list ends up as either parseList's result or
		// the fallback.
		List list = new ArrayList();
		list = JsonUtils.parseList(group, BankInfo.class);
		// A null result and an empty list both count as no data.
		if (list == null || list.size() == 0)
			list = activity.enumInfo.geteCreditBank();
		// splitBanks must fill myBankLists and otherBankLists before the adapters read them.
		activity.splitBanks(list);
		activity.lvForSvMyBank.setAdapter(new BankServiceListAdapter(activity, activity.myBankLists));
		activity.lvForSvOtherBank.setAdapter(new BankServiceListAdapter(activity, activity.otherBankLists));
	}

	@Override
	public void onFailure(String response)
	{
		// On failure the lists keep their previous adapters and only the message is shown.
		ToastUtils.show(activity, response);
	}
}
