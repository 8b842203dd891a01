/*
 * Click handler for the repayment dialog's action button, chosen by the code it was built with:
 * "0" hides dialogLayout and re-enables the llRepayment group, and "-1" stops the countdown and
 * refreshes financial info. Any other code does nothing.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;

import com.altevia.kkcredit.R;

class RepaymentActionClickListener implements View.OnClickListener {
    private final RepaymentFragment fragment;
    private final String code;
    private final int triesLimit;

    RepaymentActionClickListener(RepaymentFragment fragment, String code, int triesLimit) {
        this.fragment = fragment;
        this.code = code;
        this.triesLimit = triesLimit;
    }

    @Override
    public void onClick(View v) {
        // Codes are compared as strings from the constant side, so a null code falls through both
        // branches.
        if ("0".equals(code)) {
            fragment.dialogLayout.setVisibility(View.GONE);
            fragment.setGroupEnabled(fragment.llRepayment, true);
            //一键还款按钮变灰也取消
            if (triesLimit == 0) {
                // Only a triesLimit of 0 also disables auto-repay.
                fragment.btnAutoRepayment.setEnabled(false);
                fragment.btnAutoRepayment.setTextColor(fragment.getActivity().getResources().getColor(R.color.white_30t));
            }
        } else if ("-1".equals(code)) {
            //刷新
            fragment.stopCountDown();
            fragment.refreshFinancialInfo();
        }
    }
}
