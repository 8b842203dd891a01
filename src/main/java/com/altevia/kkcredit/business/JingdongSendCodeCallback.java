/*
 * Reports the result of an SMS code send request on JingdongAuthActivity. Success shows a fixed
 * code-sent message without reading the reply body, and failure shows the error text.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.ToastUtils;

class JingdongSendCodeCallback implements ResponseCallback {
    final JingdongAuthActivity activity;
    JingdongSendCodeCallback(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void onSuccess(String data) {
        ToastUtils.showMessage(activity, "验证码已发送");
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showMessage(activity, error);
    }
}
