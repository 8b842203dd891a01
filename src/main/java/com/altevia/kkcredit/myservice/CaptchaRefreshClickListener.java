/*
 * Click handler that makes the fund result screen call requestLoginView(true) to request the login
 * view again.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

class CaptchaRefreshClickListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;

	CaptchaRefreshClickListener(AccuFundSearchResultActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.requestLoginView(true);
	}
}
