/*
 * Handles the coupon response before the expense calculation screen opens. On success it reads
 * availableTicket, parses it into a CouponEntity when it is non-empty, and starts the screen with
 * that coupon as the couponEntity extra. On failure it only shows a toast, and no screen is
 * opened.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.myservice.ServiceCalculateExpensesActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class HomeCouponCallback implements ResponseCallback {

    private final HomeFragment fragment;

    HomeCouponCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        LogUtils.debug(getClass(), responseBody);
        String availableTicket = JsonUtils.getString(responseBody, "availableTicket");
        // An empty or missing availableTicket gives a null coupon, and the screen is still
        // started, with a null extra.
        CouponEntity couponEntity = !TextUtils.isEmpty(availableTicket) ? JsonUtils.parseObject(availableTicket, CouponEntity.class) : null;
        Intent intent = new Intent(fragment.getActivity(), ServiceCalculateExpensesActivity.class);
        intent.putExtra("couponEntity", couponEntity);
        fragment.startActivity(intent);
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(fragment.getActivity(), msg);
    }
}
