/*
 * Overrides the bank-card step's end hook inside ApplyCreditLimitActivity: the credit check is
 * marked as in progress, the host refreshes its status icons, and the host switches to the
 * access-code wait page.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;

import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.myservice.MyBankCardAuthFragment;

/**
 * 银行卡认证 step of the credit-limit application: the bank-card check of the credit report query,
 * hosted by ApplyCreditLimitActivity, whose next page is the wait for the query code (type 3003).
 */
public class BankCardAuthFragment extends MyBankCardAuthFragment {

    /**
     * Both casts of getActivity() require the host to be ApplyCreditLimitActivity; any other host
     * throws ClassCastException.
     */
    @Override
    protected void showWaitAccessCode() {
        // Same as the other routes to the wait page: credit verify becomes "2" locally before the
        // tab icons refresh.
        if (applyProgressInfo != null) {
            applyProgressInfo.getCreditVerify().setAuthStatus("2");
        }
        ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
        ((ApplyCreditLimitActivity) getActivity())
                .switchFragment(new CreditWaitAccessCodeFragment(), 3003, new Bundle());
    }
}
