/*
 * Action-sheet listener for ContactBankActivity that dials the number the user picks. The chosen
 * index is looked up in the activity's options list, built into a tel: URI and opened with
 * ACTION_DIAL through the stored Intent. Dismissal does nothing.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.net.Uri;

import com.altevia.kkcredit.view.ActionSheet;

/**
 * 点击弹出的动作菜单进行拨号
 */
class DialContactListener implements ActionSheet.ActionSheetListener {
    /**
     * 绑定该监听器的ContactBankActivity对象
     */
    final ContactBankActivity activity;
    /**
     * 拨号跳转Intent
     */
    final Intent intent;

    DialContactListener(ContactBankActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The index maps straight into options with no offset, so only entries from index 1 onward
        // are dialed.
        if (index != 0) { // index为0时不拨号
            // The same Intent is reused, so each click overwrites its action and data; ACTION_DIAL
            // opens the dialer with the number filled in rather than placing the call.
            this.intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse(("tel:" + activity.options.get(index)));// 拨打电话的号码
            this.intent.setData(data);
            activity.startActivity(this.intent);
        }

    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

}
