package com.altevia.kkcredit.myservice;

import android.view.View;

/**
 * Click handler that asks the activity for the login view again, passing true.
 */
class CaptchaRefreshClickListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;

	CaptchaRefreshClickListener(AccuFundSearchResultActivity accufundsearchresultactivity)
	{
		activity = accufundsearchresultactivity;
	}

	public void onClick(View view)
	{
		activity.requestLoginView(true);
	}
}
