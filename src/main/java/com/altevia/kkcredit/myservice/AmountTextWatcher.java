/*
 * Calls refreshFees after every change, whether typed or set by code, with no debounce.
 * refreshFees therefore has to cope with partial amounts while the user is typing.
 */
package com.altevia.kkcredit.myservice;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recalculates the fees whenever the amount text changes.
 */
class AmountTextWatcher implements TextWatcher
{

	final ServiceCalculateExpensesActivity activity;

	AmountTextWatcher(ServiceCalculateExpensesActivity activity)
	{
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	public void afterTextChanged(Editable s)
	{
		activity.refreshFees();
	}
}
