/*
 * Shows the overdue fragment's btReOperation button when the step view reports the notice state.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class OverdueNoticeStateListener implements StepView.noticeStateDoInterface {
    private final OverdueFragment fragment;

    OverdueNoticeStateListener(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void noticeStateDoSomething() {
        // Unlike the loan page's listener, this one hides nothing.
        fragment.btReOperation.setVisibility(View.VISIBLE);
    }
}
