/*
 * Gives the action sheet on the access-code waiting screen its two colors from the fragment's
 * resources and its text sizes 14 and 16, matched by index.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ActionSheet;

class WaitAccessCodeActionSheetStyle implements ActionSheet.ChangeStyle
{

	final MyCreditWaitAccessCodeFragment fragment;

	WaitAccessCodeActionSheetStyle(MyCreditWaitAccessCodeFragment fragment)
	{
		this.fragment = fragment;
	}

	public int[] getColor()
	{
		return (new int[] { fragment.getResources().getColor(R.color.font_black),
				fragment.getResources().getColor(R.color.dark_blue) });
	}

	public float[] getDimen()
	{
		return (new float[] { 14F, 16F });
	}
}
