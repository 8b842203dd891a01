/*
 * Runs when the popup closes and sets the activity window's alpha back to 1, fully opaque,
 * restoring the window after any alpha change made while the popup was shown.
 */
package com.altevia.kkcredit.business;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * @ClassName: UpdateDebitCardDismissListener
 * @Description: 弹窗关闭时恢复窗口透明度
 */
class UpdateDebitCardDismissListener implements PopupWindow.OnDismissListener { 

	final UpdateDebitCardActivity activity;

	UpdateDebitCardDismissListener(UpdateDebitCardActivity activity) {
		this.activity = activity;
		}

    @Override 
    public void onDismiss() { 
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes(); 
        lp.alpha = 1f; 
        // The changed alpha takes effect only once the attributes are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(lp); 
    } 
}
