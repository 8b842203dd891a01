/*
 * When StepView reports its reject state, this callback makes the fragment's btReOperation button
 * visible, as the notice state callback does.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.view.StepView;

class RepaymentRejectStateCallback implements StepView.rejectStateDoInterface {
    private final RepaymentFragment fragment;

    RepaymentRejectStateCallback(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void rejectStateDoSomething() {
        fragment.btReOperation.setVisibility(View.VISIBLE);
    }
}
