/*
 * Gates RegisterActivity.sendVerifyCode: the reply is parsed into ResultInfo, and that decides
 * whether the code request goes ahead, while a request failure just shows its message in a long
 * toast.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ResultCallback implements ResponseCallback {

    final RegisterActivity activity;

    ResultCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        // A true operationResult only shows the server message; any other result lets the activity
        // continue through sendVerifyCode.
        if (info.isOperationResult()) {
            ToastUtils.showLong(activity, info.getDisplayInfo());
        } else {
            activity.sendVerifyCode();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showLong(activity, msg);
    }
}
