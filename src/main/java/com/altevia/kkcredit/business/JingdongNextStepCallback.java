/*
 * Handles the reply after a verification step on JingdongAuthActivity. A non-zero statusCode
 * reruns checkAccount and shows the status text. A zero statusCode routes by nextCode as the login
 * reply does: "1" shows the SMS dialog and "3" moves to IsCanupActivity.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class JingdongNextStepCallback implements ResponseCallback {
    final JingdongAuthActivity activity;
    JingdongNextStepCallback(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void onSuccess(String data) {
        String nextCode = JsonUtils.getJsonValue(data, "nextCode");
        String statusCode = JsonUtils.getJsonValue(data, "statusCode");
        String statusDescription = JsonUtils.getJsonValue(data, "statusDescription");
        // A missing statusCode also takes this branch, since only the exact string "0" counts as
        // zero.
        if (!"0".equals(statusCode)) {
            activity.checkAccount();
            // One specific server description is replaced with a fixed message; every other
            // description is shown as it arrives.
            if("请刷新页面后重新提交".equals(statusDescription)) {
                ToastUtils.showMessage(activity, "卡卡兔未被允许登录");
            } else {
                ToastUtils.showMessage(activity, statusDescription);
            }
        } else {
            if ("1".equals(nextCode)) {
                activity.showSmsDialog();
            } else if ("3".equals(nextCode)) {
                Intent intent = new Intent(activity, IsCanupActivity.class);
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
