/*
 * Handles the action sheet on the access-code waiting screen by button index. Index 1 opens the
 * credit login fragment, index 2 opens a web page in an outside viewer, and any other index does
 * nothing.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.net.Uri;

import com.altevia.kkcredit.view.ActionSheet;

class WaitAccessCodeActionSheetListener implements ActionSheet.ActionSheetListener
{

	final MyCreditWaitAccessCodeFragment fragment;

	WaitAccessCodeActionSheetListener(MyCreditWaitAccessCodeFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onDismiss(ActionSheet actionSheet, boolean isCancel)
	{

	}

	public void onOtherButtonClick(ActionSheet actionSheet, int index)
	{
		if (1 == index)
		{
			((CreditInqueryActivity) fragment.getActivity()).replaceFragment(new CreditLoginFragment(), null);
		} else if (2 == index)
		{
			// The current time in milliseconds is appended as a query string, so each visit uses a
			// different address.
			Uri uri = Uri.parse((new StringBuffer()).append("http://www.pbccrc.org.cn").append(
					(new StringBuilder()).append("?").append(System.currentTimeMillis()).toString()).toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			// The intent starts from the fragment's activity field rather than from getActivity().
			fragment.activity.startActivity(intent);
		}
	}
}
