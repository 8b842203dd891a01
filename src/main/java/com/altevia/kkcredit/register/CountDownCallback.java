/*
 * Handles the reply to a verification-code request for RegisterActivity: a success parses the
 * reply into ResultInfo, shows its display message and starts the activity's countdown, while a
 * failure shows the error and turns the code button back on.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CountDownCallback implements ResponseCallback {

    final RegisterActivity activity;

    CountDownCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        ToastUtils.showShort(activity, info.getDisplayInfo());
        activity.countDown.start();
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showShort(activity, msg);
        // The countdown is not started on this path, so re-enabling the button here is what lets
        // the user ask for another code.
        activity.setCodeButtonEnabled(true);
    }
}
