/*
 * Checks the server's order amount before OverdueFragment shows its auto-pay popup. The parsed
 * OrderAmtEntity is stored on the fragment; a payAmt differing from the first local order's sets
 * popupPending and requests financial info again, otherwise the popup shows at once. Errors
 * re-enable auto-pay and toast.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.OrderAmtEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 请求总还款金额回调类
 */
class OverdueOrderCallback implements ResponseCallback {

    private final OverdueFragment fragment;

    OverdueOrderCallback(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.orderAmount = JsonUtils.fromJson(result, OrderAmtEntity.class);
        if (fragment.orderAmount != null && fragment.orderAmount.isOperationResult()) {
            // The string is parsed and compared as a double: server "120.50" against local 120.5
            // shows the popup, against 120.0 it takes the refresh branch.
            if (Double.parseDouble(fragment.orderAmount.getPayAmt()) != fragment.userInfo.getOrders().get(0).getPayAmt()) {
                fragment.popupPending = true;
                fragment.requestFinancialInfo();
            } else {
                fragment.showAutoPayPopup();
            }
        }
    }

    @Override
    public void onError(String result) {
        fragment.autoPayEnabled = true;
        ToastUtils.showToast(fragment.getActivity(), result);
    }
}
