/*
 * Shows the overdue fragment's btReOperation button when the step view reports the reject state,
 * the same change the notice-state listener makes.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class OverdueRejectStateListener implements StepView.rejectStateDoInterface {
    private final OverdueFragment fragment;

    OverdueRejectStateListener(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void rejectStateDoSomething() {
        fragment.btReOperation.setVisibility(View.VISIBLE);
    }
}
