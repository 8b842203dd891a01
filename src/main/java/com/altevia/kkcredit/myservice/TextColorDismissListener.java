/*
 * Click handler on the fund result screen that colors the given text view dark blue and then
 * closes its popup. The activity is used only to look up the color resource.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.kkcredit.R;

class TextColorDismissListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;
	final TextView textView;
	final PopupWindow popupWindow;

	TextColorDismissListener(AccuFundSearchResultActivity activity, TextView textView, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.textView = textView;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view)
	{
		textView.setTextColor(activity.getResources().getColor(R.color.dark_blue));
		popupWindow.dismiss();
	}
}
