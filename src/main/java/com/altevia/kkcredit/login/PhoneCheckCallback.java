/*
 * Handles the registration check sent from the forgot-password link. A true operation result means
 * the number is registered, and FoundPwdActivity opens with the number as the "phone" extra.
 * Otherwise the server's display text is shown and the user stays here.
 */
package com.altevia.kkcredit.login;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.forget.FoundPwdActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class PhoneCheckCallback implements ResponseCallback {
    final LoginActivity activity;

    PhoneCheckCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo phoneRegisteredResultInfo = JsonUtils.fromJson(result, ResultInfo.class);
        if (phoneRegisteredResultInfo.isOperationResult()) {
            //已注册
            activity.intent.setClass(activity, FoundPwdActivity.class);
            activity.intent.putExtra("phone", activity.loginName);
            activity.startActivity(activity.intent);
        } else {
            //未注册
            ToastUtils.showToast(activity, phoneRegisteredResultInfo.getDisplayInfo());
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(activity, msg);
    }
}
