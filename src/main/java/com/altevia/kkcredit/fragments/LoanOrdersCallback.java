/*
 * Handles the financial-info refresh for the loan page. It copies the orders, rate, award credit
 * and award status into the fragment's user info, then shows the in-progress view when the first
 * order's status is "1" and the no-order view otherwise. Failures show the error, log it and call
 * setLoading(true).
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.OrdersEntity;
import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.List;

class LoanOrdersCallback implements ResponseCallback {
    private final LoanFragment fragment;

    LoanOrdersCallback(LoanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        // The loading flag is set before parsing, so it is already set even if a later step
        // throws.
        fragment.httpClient.setLoading(true);
        RefreshFinancialInfo financialInfo = JsonUtils.parseObject(responseBody, RefreshFinancialInfo.class);
        List<OrdersEntity> ordersList = financialInfo.getOrders();
        fragment.userInfo.setOrders(ordersList);
        fragment.userInfo.setRate(financialInfo.getRate());
        fragment.userInfo.setAwardCredit(financialInfo.getAwardCredit());
        fragment.userInfo.setAwardStatus(financialInfo.getAwardStatus());
        // Only the first order is checked, and an empty list gives null and leads to showNoOrder.
        // For example, statuses "1","0" show the in-progress view, while "0","1" show the no-order
        // view.
        OrdersEntity ordersEntity = ordersList.size() <= 0 ? null : ordersList.get(0);
        if (ordersEntity != null && "1".equals(ordersEntity.getOrderStatus())) {
            fragment.showOrderInProgress();
        } else {
            fragment.showNoOrder();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showError(fragment.getActivity(), msg);
        LogUtils.debug(getClass(), "printMe=" + msg);
        fragment.httpClient.setLoading(true);
    }
}
