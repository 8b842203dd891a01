/*
 * When the step view reports the notice state, shows the loan fragment's reapply button and hides
 * llMoneyOnroadContainer.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class LoanNoticeStateListener implements StepView.noticeStateDoInterface {
    private final LoanFragment fragment;

    LoanNoticeStateListener(LoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void noticeStateDoSomething() {
        // The reject-state listener makes exactly the same change.
        fragment.btReApplyRepayment.setVisibility(View.VISIBLE);
        fragment.llMoneyOnroadContainer.setVisibility(View.GONE);
    }
}
