/*
 * Handles the credit-limit reply for EnhanceCreditActivity. It closes the loading indicator,
 * parses the JSON into CreditLimitEntity, and copies award status, award credit, countdown and
 * rate into the activity's userInfo.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.entities.CreditLimitEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class EnhanceCreditLimitCallback implements ResponseCallback {
    final EnhanceCreditActivity activity;
    EnhanceCreditLimitCallback(EnhanceCreditActivity enhanceCreditActivity) {
        activity = enhanceCreditActivity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.info(getClass(), data);
        // Loading is dismissed first, so the indicator closes even when the parse yields null.
        activity.apiClient.dismissLoading(true);
        CreditLimitEntity limitInfo = JsonUtils.fromJson(data, CreditLimitEntity.class);

        // A user kind of "2" becomes "3" once a limit reply arrives, and this happens before, and
        // regardless of, whether the reply parsed.
        if ("2".equals(activity.userInfo.getUserKind())) {
            activity.userInfo.setUserKind("3");
        }
        if (limitInfo != null && activity.userInfo != null) {
            activity.userInfo.setAwardStatus(limitInfo.getAwardStatus());
            activity.userInfo.setAwardCredit(limitInfo.getAwardCreditDto());
            activity.userInfo.setCountdown(limitInfo.getCountdown());
            activity.userInfo.setRate(limitInfo.getRate());// 利率
        }

    }

    @Override
    public void onFailure(String error) {
        activity.apiClient.dismissLoading(true);
        ToastUtils.showToast(activity, error);
    }
}
