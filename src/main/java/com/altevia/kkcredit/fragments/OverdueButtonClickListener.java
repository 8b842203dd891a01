package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.R;

/**
 * Handles the overdue dialog button by result code.
 */
class OverdueButtonClickListener implements View.OnClickListener{

    final OverdueFragment fragment;
    final String code;
    final int triesLimit;

    OverdueButtonClickListener(OverdueFragment fragment, String code, int triesLimit) {
        this.fragment = fragment;
        this.code = code;
        this.triesLimit = triesLimit;
    }

    @Override
    public void onClick(View v) {
        // "0" dismisses the dialog and re-enables the page. With triesLimit 0, auto-pay is also
        // disabled and greyed out. "-1" stops the countdown and refetches. Other codes do nothing.
        if ("0".equals(code)) {
            fragment.dialogOverdueFragment.setVisibility(View.GONE);
            fragment.setGroupEnabled(fragment.llOverduefragment, true);
            if (triesLimit == 0) {
                fragment.btnAutoPay.setEnabled(false);
                fragment.btnAutoPay.setTextColor(fragment.getActivity().getResources().getColor(R.color.white_30t));
            }
        } else if ("-1".equals(code)) {
            fragment.cancelCountDown();
            fragment.requestFinancialInfo();
        }
    }
}
