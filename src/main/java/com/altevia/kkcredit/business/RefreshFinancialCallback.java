/*
 * Completes the repayment flow once new financial data arrives. The result is parsed into a
 * RefreshFinancialInfo, and its orders, rate, award credit and award status are copied onto the
 * activity's userInfo. The result-wait screen is then opened with the credit card and loan amount,
 * and the confirmation screen is closed. On failure the error is shown as a long toast and logged.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class RefreshFinancialCallback implements ResponseCallback {

    final CreditRepaymentInputConfirm activity;

    RefreshFinancialCallback(CreditRepaymentInputConfirm creditRepaymentInputConfirm) {
        this.activity = creditRepaymentInputConfirm;
    }

    @Override
    public void onSuccess(String result) {
        RefreshFinancialInfo financialInfo = JsonUtils.fromJson(result, RefreshFinancialInfo.class);
        // Only these four userInfo fields are overwritten; all other userInfo fields keep their
        // current values.
        activity.userInfo.setOrders(financialInfo.getOrders());
        activity.userInfo.setRate(financialInfo.getRate());
        activity.userInfo.setAwardCredit(financialInfo.getAwardCredit());
        activity.userInfo.setAwardStatus(financialInfo.getAwardStatus());

        activity.resultWaitIntent = new Intent(activity,
                CreditRepaymentResultWait.class);
        // The extras use the keys "creditCard" and "loanAmt"; the receiving screen has to read
        // those same keys.
        activity.resultWaitIntent.putExtra("creditCard", activity.creditCard);
        activity.resultWaitIntent.putExtra("loanAmt", activity.loanAmount);
        activity.startActivity(activity.resultWaitIntent);
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.showLong(activity, errorMessage);
        LogUtils.log(getClass(), "printMe=" + errorMessage);
    }
}
