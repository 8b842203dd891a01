package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.entities.Login;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.List;

/**
 * Applies the chosen login; the button index is used directly as the position in logins, so the
 * two orders must match.
 */
class OnlineBankLoginPickListener implements ActionSheet.ActionSheetListener
{

	final OnlineBankImportBillActivity activity;
	final List logins;

	OnlineBankLoginPickListener(OnlineBankImportBillActivity onlinebankimportbillactivity, List list)
	{
		activity = onlinebankimportbillactivity;
		logins = list;
	}

	public void onDismiss(ActionSheet actionsheet, boolean flag)
	{
	}

	public void onOtherButtonClick(ActionSheet actionsheet, int i)
	{
		activity.updateLoginFields((Login) logins.get(i));
	}
}
