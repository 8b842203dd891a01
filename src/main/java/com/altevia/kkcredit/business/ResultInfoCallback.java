/*
 * Reacts to the send-code request. On success it shows the server's display text, disables the
 * code button with gray styling and starts the countdown. On failure it logs and toasts the error
 * and re-enables the button through setAuthCodeEnabled(true).
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ResultInfoCallback implements ResponseCallback {
    final CreditRepaymentInputConfirm activity;

    ResultInfoCallback(CreditRepaymentInputConfirm activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo resultInfo = JsonUtils.fromJson(result, ResultInfo.class);
        ToastUtils.show(activity, resultInfo.getDisplayInfo());
        // The button is disabled before the countdown starts, so it cannot be tapped while the
        // countdown runs.
        activity.authCodeButton.setEnabled(false);
        activity.authCodeButton.setBackgroundResource(R.drawable.bg_corner3_gray_disable);
        activity.authCodeButton.setTextColor(activity.getResources().getColor(R.color.font_light_gray));
        activity.authCodeCountDown.start();
    }

    @Override
    public void onFailure(String errorMessage) {
        LogUtils.log(getClass(), "printMe=" + errorMessage);
        ToastUtils.show(activity, errorMessage);
        activity.setAuthCodeEnabled(true);
    }
}
