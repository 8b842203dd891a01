/*
 * On a dialog click, this opens the bank-card auth screen and forwards the fragment's vcodeToken.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.DialogInterface;
import android.os.Bundle;

import com.altevia.kkcredit.home.ApplyCreditLimitActivity;

class OpenBankCardAuthListener implements DialogInterface.OnClickListener {
    final CreditAskAuthorizeFragment fragment;

    OpenBankCardAuthListener(CreditAskAuthorizeFragment caaf) {
        fragment = caaf;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is ignored. The token is read at click time under the key
        // "vcodeToken".
        Bundle bundle = new Bundle();
        bundle.putString("vcodeToken", fragment.vcodeToken);
        ((ApplyCreditLimitActivity) fragment.getActivity()).switchFragment(new BankCardAuthFragment(), 3003, bundle);
    }
}
