/*
 * Applies a financial info refresh to RepaymentFragment: orders, rate, award credit and award
 * status from the response replace those in userInfo. When the first order's status is "2" or "3",
 * it notifies the host if that order is overdue, refreshes the repay view, may show the coin
 * popup, passes the orders to handleOrderStatus and shows a pending auto-repay popup. Otherwise it
 * only notifies the host activity.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.OrdersEntity;
import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.CoinPopWindow;

import java.util.List;

/**
 * 金额状态同步请求回调类
 */
class RepaymentRefreshCallback implements ResponseCallback {

    private final RepaymentFragment fragment;

    RepaymentRefreshCallback(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        RefreshFinancialInfo refreshFinancialInfo = JsonUtils.fromJson(result, RefreshFinancialInfo.class);
        List<OrdersEntity> orders = refreshFinancialInfo.getOrders();
        fragment.userInfo.setOrders(orders);

        fragment.userInfo.setRate(refreshFinancialInfo.getRate());
        fragment.userInfo.setAwardCredit(refreshFinancialInfo.getAwardCredit());
        fragment.userInfo.setAwardStatus(refreshFinancialInfo.getAwardStatus());
        // An empty orders list gives a null first order, which takes the else branch.
        OrdersEntity ordersEntity = orders.size() <= 0 ? null : orders.get(0);
        if (ordersEntity != null && ("2".equals(fragment.userInfo.getOrders().get(0).getOrderStatus()) ||
                "3".equals(fragment.userInfo.getOrders().get(0).getOrderStatus()))) {

            // lateDays must be above 0; a missing overdueInfo or 0 days skips the notification.
            if (fragment.userInfo.getOrders().get(0).getOverdueInfo() != null &&
                    fragment.userInfo.getOrders().get(0).getOverdueInfo().getLateDays() > 0)
                fragment.notifyHostActivity();
            fragment.refreshRepayInfo();
            // showAnim 0 shows the coin popup, then requestKakaCoinShown is called with this order's id.
            if (ordersEntity.getShowAnim() == 0) {
                new CoinPopWindow(fragment.getActivity()).showCoinPopWindow(fragment.llRepayment, ordersEntity.getShowAnimText());
                fragment.requestKakaCoinShown(ordersEntity.getOrderId());
            }
            fragment.handleOrderStatus(fragment.userInfo.getOrders());
            //如果点击一键还款后，未更新成功，本次更新更新成功后弹出支付凭证
            if (fragment.requestInFlight) {
                fragment.showAutoRepayPopup();
                fragment.requestInFlight = false;
            }

        } else {
            fragment.notifyHostActivity();
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(fragment.getActivity(), result);
    }
}
