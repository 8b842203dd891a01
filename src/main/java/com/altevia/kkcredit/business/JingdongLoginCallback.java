/*
 * Interprets the nextCode field of the login reply for JingdongAuthActivity. "0" shows a
 * login-failed message and "1" opens the SMS code dialog. "3" starts IsCanupActivity, carrying
 * over authWay and the token, then finishes this screen.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class JingdongLoginCallback implements ResponseCallback {
    final JingdongAuthActivity activity;
    JingdongLoginCallback(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void onSuccess(String data) {
        String nextCode = JsonUtils.getJsonValue(data, "nextCode");
        if ("0".equals(nextCode)) {
            ToastUtils.showMessage(activity, "登录失败，请重新登录");
        } else {
            // Any other nextCode, including a missing one, is ignored without a message.
            if ("1".equals(nextCode)) {
                activity.showSmsDialog();
            } else if ("3".equals(nextCode)) {
                Intent intent = new Intent(activity, IsCanupActivity.class);
                // authWay is copied from the intent that opened this activity, so the next screen
                // sees the same value.
                intent.putExtra("authWay", activity.intent.getStringExtra("authWay"));
                intent.putExtra("NFToken", activity.nfToken);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showMessage(activity, error);
    }
}
