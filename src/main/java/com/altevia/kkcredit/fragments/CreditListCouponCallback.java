/*
 * Turns the coupon lookup response into a launch of CreditRepaymentInfoInputActivity, carrying the
 * credit card to repay, the first deposit card, the parsed coupon or null, and the prompt message
 * as extras. The credit card is the fragment's first selected card when hasCreditCard is set,
 * otherwise userInfo's credit card at the list position captured at construction. Errors only show
 * a tip.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.altevia.kkcredit.business.CreditRepaymentInfoInputActivity;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 查看优惠券回调类
 */
class CreditListCouponCallback implements ResponseCallback {
    private final CreditListFragment fragment;
    private final int position;

    CreditListCouponCallback(CreditListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.debug(getClass(), result);
        String availableTicket = JsonUtils.getString(result, "availableTicket");
        String promptMsg = JsonUtils.getString(result, "promptMsg");
        CouponEntity couponEntity = null;
        // An empty or null availableTicket means no coupon, so couponEntity stays null and is
        // still put as the extra.
        if (!TextUtils.isEmpty(availableTicket)) {
            couponEntity = JsonUtils.fromJson(availableTicket, CouponEntity.class);
        }
        Intent intent = new Intent(fragment.getActivity(), CreditRepaymentInfoInputActivity.class);
        if (fragment.hasCreditCard) {
            intent.putExtra("creditBankCard", fragment.selectedCardList.get(0));
        } else {
            intent.putExtra("creditBankCard", fragment.userInfo.getCreditCards().get(position));
        }
        // get(0) requires userInfo to hold at least one deposit card at this point.
        intent.putExtra("debitBankCard", fragment.userInfo.getDepositsCards().get(0));
        intent.putExtra("couponEntity", couponEntity);
        intent.putExtra("warnMsg", promptMsg);
        fragment.startActivity(intent);
    }

    @Override
    public void onError(String result) {
        ToastUtils.showTip(fragment.getActivity(), result);
    }
}
