/*
 * Click handler that closes the fund result screen's code dialog, which must already exist when
 * the click happens.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;

	DismissPopupClickListener(AccuFundSearchResultActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.codeDialog.dismiss();
	}
}
