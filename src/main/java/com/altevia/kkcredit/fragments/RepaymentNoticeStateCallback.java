/*
 * When StepView reports its notice state, this callback makes the fragment's btReOperation button
 * visible.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class RepaymentNoticeStateCallback implements
        StepView.noticeStateDoInterface {
    private final RepaymentFragment fragment;

    RepaymentNoticeStateCallback(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void noticeStateDoSomething() {
        fragment.btReOperation.setVisibility(View.VISIBLE);
    }
}
