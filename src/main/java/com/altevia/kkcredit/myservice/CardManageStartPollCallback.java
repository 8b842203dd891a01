/*
 * Handles the reply that starts a gathering task from the manage screen. When the operation
 * succeeded, it posts taskPollRunnable on the handler with no delay, so the first status check
 * runs on the next pass of the message loop. The display text is toasted in all cases.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CardManageStartPollCallback implements ResponseCallback {
    final CreditCardManageActivity manageActivity;

    CardManageStartPollCallback(CreditCardManageActivity activity) {
        this.manageActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        if (info.isOperationResult()) {
            manageActivity.handler.postDelayed(manageActivity.taskPollRunnable, 0L);
        }
        ToastUtils.showToast(manageActivity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showToast(manageActivity, errorMsg);
    }
}
