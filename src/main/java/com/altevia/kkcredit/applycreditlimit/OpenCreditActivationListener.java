package com.altevia.kkcredit.applycreditlimit;

import android.content.DialogInterface;

import com.altevia.kkcredit.home.ApplyCreditLimitActivity;

/**
 * On any dialog button, this swaps the host to a new activation fragment.
 */
class OpenCreditActivationListener implements DialogInterface.OnClickListener {
    final CreditAskAuthorizeFragment fragment;

    OpenCreditActivationListener(CreditAskAuthorizeFragment caaf) {
        fragment = caaf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ((ApplyCreditLimitActivity) fragment.getActivity()).switchFragment(new CreditActivationFragment(), 3003, null);
    }
}
