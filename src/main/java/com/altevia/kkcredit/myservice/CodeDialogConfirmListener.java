/*
 * Reads codeEditText only when clicked, so the text at that moment is sent untrimmed; codeEditText
 * must be bound before the dialog can be confirmed.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

/**
 * Confirm handler for the captcha dialog: sends the typed code through loginWithVerifyCode, which
 * also closes the dialog.
 */
class CodeDialogConfirmListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;

	CodeDialogConfirmListener(AccuFundSearchResultActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		activity.loginWithVerifyCode(activity.codeEditText.getText().toString());
	}
}
