/*
 * Dialog button handler that replaces the current fragment with the credit login fragment and
 * passes no arguments; the host must be a CreditInqueryActivity for the cast to succeed.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;

class OpenCreditLoginDialogListener implements android.content.DialogInterface.OnClickListener
{

	final MyCreditQuestionsAuthFragment fragment;

	OpenCreditLoginDialogListener(MyCreditQuestionsAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		((CreditInqueryActivity) fragment.getActivity()).replaceFragment(new CreditLoginFragment(), null);
	}
}
