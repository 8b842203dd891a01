/*
 * Parses the JSON reply and updates the award credit's increase, total and free limits and the
 * countdown on userInfo. It then calls showResult with operationResult and the activity's
 * increaseMode. A failure refreshes the verification code and shows the error as a long toast.
 */
package com.altevia.kkcredit.business;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the reply to an increase or recall request to userInfo and shows the result.
 */
class PromotionIncreaseCallback implements ResponseCallback {
    final PromotionCreditActivity activity;

    PromotionIncreaseCallback(PromotionCreditActivity promotionCreditActivity) {
        activity = promotionCreditActivity;
    }

    @Override
    public void onSuccess(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // getDouble, getInt and getBoolean throw JSONException on a missing or mistyped key.
            // Processing stops at that read, and any updates made before it stay in place.
            double increaseLimit = json.getDouble("increaseLimit");
            double totalLimit = json.getDouble("totalLimit");
            // With no award credit object, the limits are skipped but the countdown and result are
            // still applied.
            if (activity.userInfo.getAwardCredit() != null) {
                activity.userInfo.getAwardCredit().setIncreaseLimit(increaseLimit);
                activity.userInfo.getAwardCredit().setTotalLimit(totalLimit);
                // The free limit grows only by a positive increase. For example, free 1000 with an
                // increase of 500 becomes 1500, while an increase of 0 leaves 1000.
                if (increaseLimit > 0) {
                    activity.userInfo.getAwardCredit().setFreeLimit(activity.userInfo.getAwardCredit().getFreeLimit() + increaseLimit);
                }
            }
            activity.userInfo.setCountdown(json.getInt("countDown"));
            boolean success = json.getBoolean("operationResult");
            if (success) {
                //额度召回成功
                activity.showResult(increaseLimit,totalLimit, true, activity.increaseMode);
                // In increase mode userInfo is marked as increased in both the success and the
                // failure branch.
                if (activity.increaseMode) {
                    activity.userInfo.setIsIncreaseLimit(true);
                }
            } else {
                LogUtils.info(getClass(), "xcqw  提升或者挽回失败" + activity.increaseMode);
                activity.showResult(increaseLimit, totalLimit, false, activity.increaseMode);
                if (activity.increaseMode) {
                    activity.userInfo.setIsIncreaseLimit(true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String error) {
        LogUtils.info(getClass(), "xcqw 提交失败");
        activity.refreshVerificationCode(true);
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }
}
