/*
 * When the step view reports the reject state, shows the loan fragment's reapply button and hides
 * llMoneyOnroadContainer.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class LoanRejectStateListener implements StepView.rejectStateDoInterface {
    private final LoanFragment fragment;

    LoanRejectStateListener(LoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void rejectStateDoSomething() {
        // The notice-state listener makes the same change, so both outcomes leave the page in the
        // same state.
        fragment.btReApplyRepayment.setVisibility(View.VISIBLE);
        fragment.llMoneyOnroadContainer.setVisibility(View.GONE);
    }
}
