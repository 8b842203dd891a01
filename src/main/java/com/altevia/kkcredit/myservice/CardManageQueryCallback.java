/*
 * Handles each reply to a gathering status query on the card manage screen. Finished gathering
 * stops the animations, clears the task info, cancels taskPollRunnable and reloads the card list.
 * A login waiting for a code opens the verification dialog and pauses polling. Every other status
 * except DOING ends polling and clears the task, and a failed request does the same. The
 * description or error is always toasted.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.QueryGatherInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CardManageQueryCallback implements ResponseCallback {
    final CreditCardManageActivity manageActivity;

    CardManageQueryCallback(CreditCardManageActivity activity) {
        this.manageActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        manageActivity.apiClient.setReady(true);
        QueryGatherInfo info = JsonUtils.fromJson(result, QueryGatherInfo.class);
        if ("DONE_SUCC".equals(info.getPhase_status()) && "DONE".equals(info.getPhase())) {
            manageActivity.clearLoadingAnimations();
            manageActivity.resetTaskInfo();
            manageActivity.handler.removeCallbacks(manageActivity.taskPollRunnable);
            manageActivity.fetchCreditCardList();
        } else if ("WAIT_CODE".equals(info.getPhase_status()) && "LOGIN".equals(info.getPhase())) {
            // Only this branch skips resetTaskInfo, so the task stays current while the user
            // enters the code.
            manageActivity.showVerificationDialog(info);
            manageActivity.clearLoadingAnimations();
            manageActivity.handler.removeCallbacks(manageActivity.taskPollRunnable);
        } else if (!"DOING".equals(info.getPhase_status())) {
            manageActivity.clearLoadingAnimations();
            manageActivity.resetTaskInfo();
            manageActivity.handler.removeCallbacks(manageActivity.taskPollRunnable);
        }
        ToastUtils.showToast(manageActivity, info.getDescription());
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.print(getClass(), "printMe=" + errorMsg);
        manageActivity.apiClient.setReady(true);
        manageActivity.clearLoadingAnimations();
        manageActivity.resetTaskInfo();
        manageActivity.handler.removeCallbacks(manageActivity.taskPollRunnable);
        ToastUtils.showToast(manageActivity, errorMsg);
    }
}
