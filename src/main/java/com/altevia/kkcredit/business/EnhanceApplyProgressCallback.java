/*
 * Parses the apply-progress reply into ApplyProgressInfo, hands it to EnhanceCreditActivity and
 * then lets the activity route by its auth status. A failure shows the error and logs it.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class EnhanceApplyProgressCallback implements ResponseCallback {
    final EnhanceCreditActivity activity;
    EnhanceApplyProgressCallback(EnhanceCreditActivity enhanceCreditActivity) {
        activity = enhanceCreditActivity;
    }

    @Override
    public void onSuccess(String data) {
        ApplyProgressInfo progressInfo = JsonUtils.fromJson(data, ApplyProgressInfo.class);
        // A null parse leaves the activity's progress untouched, and no routing happens.
        if (progressInfo != null) {
            activity.setApplyProgress(progressInfo);
            activity.routeByAuthStatus();
        }

    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showMessage(activity, error);
        LogUtils.info(getClass(), "printMe=" + error);
    }
}
