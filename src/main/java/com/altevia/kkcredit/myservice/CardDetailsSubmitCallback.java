/*
 * Handles the reply to starting a gathering task from the card details screen. On success it
 * stores the returned task id and posts refreshRunnable at once to begin status queries. The
 * display text is toasted either way.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CardDetailsSubmitCallback implements ResponseCallback {
    final CreditCardDetailsActivity detailsActivity;

    CardDetailsSubmitCallback(CreditCardDetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        if (info.isOperationResult()) {
            // The id comes from the raw JSON under "task_id", not from ResultInfo.
            detailsActivity.taskId = JsonUtils.getString(result, "task_id");
            detailsActivity.handler.postDelayed(detailsActivity.refreshRunnable, 0L);
        }
        ToastUtils.showToast(detailsActivity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showToast(detailsActivity, errorMsg);
    }
}
