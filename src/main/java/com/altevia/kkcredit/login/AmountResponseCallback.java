/*
 * Handles the reply to the initAmount request that LoginActivity sends when the award status is
 * "1". The reply is parsed into ApplyProgressInfo and stored on the activity, and only then does
 * the user go on to the main screen.
 */
package com.altevia.kkcredit.login;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class AmountResponseCallback implements ResponseCallback {

    final LoginActivity activity;
    AmountResponseCallback(LoginActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(String result) {
        LogUtils.log(this.getClass(), "xcqw login result" + result);
        ApplyProgressInfo applyProgressInfo = JsonUtils.fromJson(result, ApplyProgressInfo.class);
        // If the reply does not parse, the user stays on the login page and no message is shown.
        if (applyProgressInfo != null) {
            activity.setApplyProgress(applyProgressInfo);
            activity.enterMain();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(activity, msg);
        LogUtils.log(this.getClass(), "printMe=" + msg);
    }
}
