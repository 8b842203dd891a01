/*
 * Closes the notice dialog when its acknowledge action fires, reading the dialog from the fragment
 * through the owning click listener.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.view.OverdueNoticeDialog;

class RepaymentNoticeKnownListener implements OverdueNoticeDialog.OnIKnowListener {
    private final RepaymentNoticeClickListener owner;

    RepaymentNoticeKnownListener(RepaymentNoticeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
        owner.fragment.overdueNoticeDialog.dismiss();
    }
}
