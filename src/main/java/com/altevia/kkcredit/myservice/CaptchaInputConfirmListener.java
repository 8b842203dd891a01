package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Click handler for the confirm button of the code-input popup: it shows a prompt message on the
 * fund result screen and then dismisses the popup on every click.
 */
class CaptchaInputConfirmListener implements android.view.View.OnClickListener
{

	final AccuFundSearchResultActivity activity;
	final PopupWindow popupWindow;
	final EditText inputText;

	CaptchaInputConfirmListener(AccuFundSearchResultActivity activity, EditText inputText, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.inputText = inputText;
		this.popupWindow = popupWindow;
	}

	public void onClick(View view)
	{
		inputText.getText().toString();
		activity.showMessage("\u8f93\u5165\u9a8c\u8bc1\u7801");
		popupWindow.dismiss();
	}
}
