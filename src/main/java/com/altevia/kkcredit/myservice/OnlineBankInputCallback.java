/*
 * Parses the bank's login input definition and fills the online bank import screen with its first
 * login type.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.BankInputInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class OnlineBankInputCallback implements ResponseCallback
{

	final OnlineBankImportBillActivity activity;

	OnlineBankInputCallback(OnlineBankImportBillActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		activity.bankInputInfo = JsonUtils.parseObject(response, BankInputInfo.class);
		// Takes the first login entry as the default, so the reply must contain at least one; a
		// null parse or an empty list throws here.
		activity.login = activity.bankInputInfo.getLogins().get(0);
		activity.updateLoginFields(activity.login);
	}

	@Override
	public void onFailure(String response)
	{
		ToastUtils.show(activity, response);
	}
}
