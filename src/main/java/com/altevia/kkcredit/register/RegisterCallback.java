/*
 * Handles the registration reply for RegisterActivity. When the reply's isWeiXin field is "true",
 * WeiXinBindActivity is opened with the entered mobile number and password as extras. Otherwise a
 * success toast is shown and a login is posted at once with the same credentials, and
 * LoginCallback handles its reply.
 */
package com.altevia.kkcredit.register;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/** 注册回调 */
class RegisterCallback implements ResponseCallback {

    final RegisterActivity activity;

    RegisterCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        if (JsonUtils.getString(result, "isWeiXin").equals("true")) {
            Intent intent = new Intent();
            intent.setClass(activity, WeiXinBindActivity.class);
            intent.putExtra("mobileNo", activity.registerEdtUsername.getText().toString());
            intent.putExtra("loginPwd", activity.registerEditPassword.getText().toString());
            activity.startActivity(intent);
        } else {
            ToastUtils.showShort(activity, "注册成功");
            String loginName = activity.registerEdtUsername.getText().toString();
            String loginPwd = activity.registerEditPassword.getText().toString();
            Map<String, Object> params = new HashMap<>();
            params.put("loginName", loginName);
            // Only the encoded password goes into the request; the raw text stays in the edit
            // field and in the WeiXin extras.
            params.put("loginPwd", PasswordEncoder.encode(loginPwd));
            params.put("deviceNo", LogUtils.getDeviceNo(activity));
            // loginMode 1 is the same value WeiXinVerifyCallback sends for its login after
            // binding.
            params.put("loginMode", 1);
            // LoginCallback keeps this callback to reach the activity and receives the plain login
            // name, which it stores after the login succeeds.
            activity.apiClient.post(activity.apiClient.getUrl("login"), params, new LoginCallback(this, loginName));
        }

    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showShort(activity, msg);
    }
}
