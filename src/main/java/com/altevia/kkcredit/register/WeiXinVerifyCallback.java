/*
 * Handles the register reply sent by WeiXinBindActivity.submitBind. On success it shows a toast
 * and logs in with the mobile number and password from the activity's intent, and
 * WeiXinLoginCallback handles that reply; on failure it only shows the message.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class WeiXinVerifyCallback implements ResponseCallback {

    final WeiXinBindActivity activity;

    WeiXinVerifyCallback(WeiXinBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showShort(activity, "验证成功");
        String loginPwd = activity.intent.getStringExtra("loginPwd");
        String loginName = activity.intent.getStringExtra("mobileNo");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("loginPwd", PasswordEncoder.encode(loginPwd));
        params.put("deviceNo", LogUtils.getDeviceNo(activity));
        params.put("loginMode", 1);
        // WeiXinLoginCallback reaches the activity through this callback's activity field and
        // keeps the plain mobile number as the login name.
        activity.apiClient.post(activity.apiClient.getUrl("login"), params, new WeiXinLoginCallback(this, loginName));
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showShort(activity, msg);
    }
}
