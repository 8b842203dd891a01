/*
 * Handles the apply-progress reply for RegisterActivity: a reply parsed into ApplyProgressInfo is
 * stored through saveApplyProgress and followed by enterMain, while a failure only shows the
 * message in a long toast and logs it.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ProgressCallback implements ResponseCallback {

    final RegisterActivity activity;

    ProgressCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ApplyProgressInfo info = JsonUtils.fromJson(result, ApplyProgressInfo.class);
        // If fromJson yields null, the user is not moved on and no message is shown.
        if (null != info) {
            activity.saveApplyProgress(info);
            activity.enterMain();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showLong(activity, msg);
        LogUtils.debug(getClass(), "printMe=" + msg);
    }
}
