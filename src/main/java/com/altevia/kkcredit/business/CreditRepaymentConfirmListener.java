/*
 * Click handler for a popup button on CreditRepaymentInputConfirm. It turns the given text view
 * dark blue, dismisses the popup and then finishes the activity.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altevia.kkcredit.R;

/**
 * @ClassName: CreditRepaymentConfirmListener
 * @Description: 弹窗按钮监听，关闭弹窗并结束页面
 */
class CreditRepaymentConfirmListener implements View.OnClickListener {

	final CreditRepaymentInputConfirm activity;
	final TextView textView;
	final PopupWindow popupWindow;

	CreditRepaymentConfirmListener(CreditRepaymentInputConfirm activity, TextView bt, PopupWindow pop) {
		this.activity = activity;
		this.textView = bt;
		this.popupWindow = pop;
	}

	@ Override
	public void onClick(View v) {
		textView.setTextColor(activity.getResources().getColor(R.color.dark_blue));
		// The popup is dismissed before finish so that its window is closed while the activity
		// still exists.
		popupWindow.dismiss();
		activity.finish();
	}
}
