/*
 * Dialog button handler that switches the credit inquiry activity to the bank card verification
 * fragment and passes along the fragment's vcodeToken.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;
import android.os.Bundle;

class OpenBankCardAuthDialogListener implements android.content.DialogInterface.OnClickListener
{

	final MyCreditQuestionsAuthFragment fragment;

	OpenBankCardAuthDialogListener(MyCreditQuestionsAuthFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		Bundle bundle = new Bundle();
		// The token is read at click time, so the current value goes to the new fragment.
		bundle.putString("vcodeToken", fragment.vcodeToken);
		((CreditInqueryActivity) fragment.getActivity()).replaceFragment(new MyBankCardAuthFragment(), bundle);
	}
}
