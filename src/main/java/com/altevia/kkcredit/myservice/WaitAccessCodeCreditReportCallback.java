/*
 * Handles the credit report reply on the access-code waiting screen. A successful report is passed
 * to the report screen, and operation status 1 or 2 sends that status back to the credit inquiry
 * screen. Both of these close the host activity, and any other status only shows the display text.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.CreditReportInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class WaitAccessCodeCreditReportCallback implements ResponseCallback
{

	final MyCreditWaitAccessCodeFragment fragment;

	WaitAccessCodeCreditReportCallback(MyCreditWaitAccessCodeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String response)
	{
		LogUtils.debug(getClass(), (new StringBuilder()).append("xcqw  result").append(response).toString());
		CreditReportInfo creditReportInfo = JsonUtils.parseObject(response, CreditReportInfo.class);
		// parseObject must return a report here; a null result throws before any branch runs.
		if (creditReportInfo.isOperationResult())
		{
			Intent intent = new Intent(fragment.activity, CreditReportActivity.class);
			intent.putExtra("creditReportInfo", creditReportInfo);
			fragment.startActivity(intent);
			// Finishing after starting the next screen removes the waiting screen from the back
			// stack.
			fragment.getActivity().finish();
			return;
		}
		// For example, status 2 reopens the inquiry screen with creditOperationStatus 2, while
		// status 0 falls through to the toast.
		if (1 == creditReportInfo.getOperationStatus() || 2 == creditReportInfo.getOperationStatus())
		{
			Intent intent = new Intent(fragment.activity, CreditInqueryActivity.class);
			intent.putExtra("creditOperationStatus", creditReportInfo.getOperationStatus());
			fragment.startActivity(intent);
			fragment.getActivity().finish();
			return;
		} else
		{
			ToastUtils.show(fragment.activity, creditReportInfo.getDisplayInfo());
			return;
		}
	}

	@Override
	public void onFailure(String response)
	{
		LogUtils.debug(getClass(), (new StringBuilder()).append("xcqw  printMe").append(response).toString());
		ToastUtils.show(fragment.activity, response);
	}
}
