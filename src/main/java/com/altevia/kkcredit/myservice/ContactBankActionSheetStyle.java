/*
 * Supplies the action sheet style on the contact-bank screen: two colors taken from resources and
 * two sizes, 14 and 16, matched by index.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ActionSheet;

class ContactBankActionSheetStyle implements ActionSheet.ChangeStyle
{

	final ContactBankActivity activity;

	ContactBankActionSheetStyle(ContactBankActivity activity)
	{
		this.activity = activity;
	}

	public int[] getColor()
	{
		return (new int[] { activity.getResources().getColor(R.color.font_black),
				activity.getResources().getColor(R.color.dark_blue) });
	}

	public float[] getDimen()
	{
		return (new float[] { 14F, 16F });
	}
}
