/*
 * Handles the answer to an online-bank bill import. onSuccess parses the text as
 * EmailImportResultInfo and, when operationResult is true, moves on to card management. onFailure
 * only shows the text it receives.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.EmailImportResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * On success, opens card management for the returned task_id with taskType "BANK" and closes this
 * screen.
 */
class OnlineBankImportResultCallback implements ResponseCallback
{

	final OnlineBankImportBillActivity activity;

	OnlineBankImportResultCallback(OnlineBankImportBillActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		EmailImportResultInfo resultInfo = JsonUtils.parseObject(response,
				EmailImportResultInfo.class);
		// On false the screen stays open and only displayInfo is shown.
		if (resultInfo.isOperationResult())
		{
			Intent intent = new Intent(activity, CreditCardManageActivity.class);
			intent.putExtra("task_id", resultInfo.getTask_id());
			intent.putExtra("taskType", "BANK");
			activity.startActivity(intent);
			activity.finish();
		}
		// displayInfo is shown on both paths, including after finish has been called.
		ToastUtils.show(activity, resultInfo.getDisplayInfo());
	}

	@Override
	public void onFailure(String response)
	{
		// When the request goes through ApiClient, this text is the envelope's message or its
		// network-error text, not JSON, so it is shown as is.
		ToastUtils.show(activity, response);
	}
}
