/*
 * Checks the server's total repayment amount before RepaymentFragment shows its auto-repay popup.
 * The parsed OrderAmtEntity is kept in orderAmt; if its payAmt differs from the first local
 * order's, requestInFlight is set and financial info refreshed, so RepaymentRefreshCallback can
 * show the popup after the refresh. Equal amounts show it now.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.OrderAmtEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 请求总还款金额回调类
 */
class RepaymentPayAmtCallback implements ResponseCallback {

    private final RepaymentFragment fragment;

    RepaymentPayAmtCallback(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.orderAmt = JsonUtils.fromJson(result, OrderAmtEntity.class);
        if (fragment.orderAmt != null && fragment.orderAmt.isOperationResult()) {
            // Local 300.0 and server "300.00" are equal as doubles and show the popup at once.
            if (Double.parseDouble(fragment.orderAmt.getPayAmt()) != fragment.userInfo.getOrders().get(0).getPayAmt()) {
                fragment.requestInFlight = true;
                fragment.refreshFinancialInfo();
            } else {
                fragment.showAutoRepayPopup();
            }
        }
    }

    @Override
    public void onError(String result) {
        fragment.autoRepayEnabled = true;
        ToastUtils.showToast(fragment.getActivity(), result);
    }
}
