/*
 * Handles the coupon-lookup reply for the repayment confirmation screen. On success it takes the
 * "availableTicket" JSON from the result and parses it into a CouponEntity. It then opens the
 * info-input screen with both bank cards and that coupon, and closes the current screen. On
 * failure it only shows the error text as a toast.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.entities.CouponEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class AvailableCouponCallback implements ResponseCallback {

    final CreditRepaymentInputConfirm activity;

    AvailableCouponCallback(CreditRepaymentInputConfirm creditRepaymentInputConfirm) {
        this.activity = creditRepaymentInputConfirm;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(getClass(), result);
        String entityJson = JsonUtils.getString(result, "availableTicket");
        JsonUtils.getString(result, "promptMsg");
        CouponEntity entity = JsonUtils.fromJson(entityJson, CouponEntity.class);

        Intent intent = new Intent(activity, CreditRepaymentInfoInputActivity.class);
        intent.putExtra("creditBankCard", activity.creditCard);
        intent.putExtra("debitBankCard", activity.debitCard);
        intent.putExtra("couponEntity", entity);
        activity.startActivity(intent);
        // Finishing after starting the next screen means pressing Back there does not return to
        // this confirmation screen.
        activity.finish();
    }

    @Override
    public void onFailure(String errorMessage) {
        ToastUtils.show(activity, errorMessage);
    }
}
