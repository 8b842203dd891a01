/*
 * When the popup on the manual card screen closes, sets the window alpha back to 1.0 so the screen
 * is fully opaque again.
 */
package com.altevia.kkcredit.myservice;

import android.view.WindowManager;
import android.widget.PopupWindow;

class ManualAddCardPopupDismissListener implements PopupWindow.OnDismissListener
{

	final ManualAddCreditCardActivity activity;

	ManualAddCardPopupDismissListener(ManualAddCreditCardActivity activity)
	{
		this.activity = activity;
	}

	public void onDismiss()
	{
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		layoutParams.alpha = 1.0F;
		// The changed attributes take effect only once they are set back on the window.
		activity.getWindow().setAttributes(layoutParams);
	}
}
