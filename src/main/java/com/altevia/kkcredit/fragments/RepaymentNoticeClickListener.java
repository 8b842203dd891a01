/*
 * Handles a click on the notice text in RepaymentFragment by showing OverdueNoticeDialog, storing
 * it in overdueNoticeDialog, with a RepaymentNoticeKnownListener attached that closes it.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.MyClickText;
import com.altevia.kkcredit.view.OverdueNoticeDialog;

class RepaymentNoticeClickListener implements MyClickText.MyTextClickListener {
    final RepaymentFragment fragment;

    RepaymentNoticeClickListener(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.overdueNoticeDialog = OverdueNoticeDialog.showDialog(fragment.getActivity(), new RepaymentNoticeKnownListener(this), false);
    }
}
