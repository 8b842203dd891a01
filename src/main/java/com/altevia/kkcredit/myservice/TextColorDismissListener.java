package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.kkcredit.R;

/**
 * Click handler that turns the given text dark_blue and then closes the popup.
 */
class TextColorDismissListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;
	final TextView textView;
	final PopupWindow popupWindow;

	TextColorDismissListener(AccuFundSearchResultActivity accufundsearchresultactivity, TextView textview, PopupWindow popupwindow)
	{
		activity = accufundsearchresultactivity;
		textView = textview;
		popupWindow = popupwindow;
	}

	public void onClick(View view)
	{
		textView.setTextColor(activity.getResources().getColor(R.color.dark_blue));
		popupWindow.dismiss();
	}
}
