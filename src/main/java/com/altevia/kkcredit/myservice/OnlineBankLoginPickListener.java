package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.entities.Login;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.List;

/**
 * Action sheet listener that switches the online bank import screen to the login type the user
 * picked.
 */
class OnlineBankLoginPickListener implements ActionSheet.ActionSheetListener
{

	final OnlineBankImportBillActivity activity;
	final List logins;

	OnlineBankLoginPickListener(OnlineBankImportBillActivity activity, List logins)
	{
		this.activity = activity;
		this.logins = logins;
	}

	public void onDismiss(ActionSheet actionSheet, boolean isCancel)
	{
	}

	public void onOtherButtonClick(ActionSheet actionSheet, int index)
	{
		// The index is used directly into logins, so the sheet's buttons must be in the same order
		// as that list.
		activity.updateLoginFields((Login) logins.get(index));
	}
}
