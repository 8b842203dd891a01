/*
 * Focus listener that shows or hides the explanation text on the expense calculation screen
 * according to the amount field.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

class ExpenseAmountFocusListener implements android.view.View.OnFocusChangeListener
{

	final ServiceCalculateExpensesActivity activity;

	ExpenseAmountFocusListener(ServiceCalculateExpensesActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The explanation stays visible while the field has text or focus.
	 */
	public void onFocusChange(View view, boolean hasFocus)
	{
		// view.hasFocus() is read in place of the hasFocus argument; the text hides only when the
		// field is both empty and unfocused.
		if (activity.edtAmount.length() <= 0 && !view.hasFocus())
			activity.tvExplain.setVisibility(View.GONE);
		else
			activity.tvExplain.setVisibility(View.VISIBLE);
	}
}
