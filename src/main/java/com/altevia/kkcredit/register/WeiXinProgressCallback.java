/*
 * Handles the initAmount reply for WeiXinBindActivity: a reply parsed into ApplyProgressInfo is
 * stored and followed by onLoginSuccess, a null parse leaves the user on the screen with no
 * message, and a failure shows a long toast and logs it.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class WeiXinProgressCallback implements ResponseCallback {

    final WeiXinBindActivity activity;

    WeiXinProgressCallback(WeiXinBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ApplyProgressInfo info = JsonUtils.fromJson(result, ApplyProgressInfo.class);
        if (null != info) {
            activity.saveApplyProgress(info);
            activity.onLoginSuccess();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showLong(activity, msg);
        LogUtils.debug(getClass(), "printMe=" + msg);
    }
}
