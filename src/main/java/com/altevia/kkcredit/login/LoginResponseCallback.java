/*
 * Handles the login reply by reading loginStatus and displayInfo from the JSON and letting
 * LoginActivity.handleLoginStatus act on them. Only when that returns true does it mark the app as
 * logged in, save the user record, and store the login name, remember flag and login way in
 * preferences. It then calls checkAwardThenEnter, which relies on the token and award status that
 * saveUserInfo has just set.
 */
package com.altevia.kkcredit.login;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;

class LoginResponseCallback implements ResponseCallback {
    final LoginActivity activity;

    LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(this.getClass(), "xcqw login result received");
        //处理登录异常返回
        String loginStatus = JsonUtils.getString(result, "loginStatus");
        String info = JsonUtils.getString(result, "displayInfo");
        // A false result covers every other status; handleLoginStatus has already shown a message
        // or moved to WeiXin binding, so nothing is saved.
        if (activity.handleLoginStatus(loginStatus, info)) {
            GlobalState.loggedIn=true;
            //记录userinfo信息
            activity.saveUserInfo(result);
            //保存当前登录账号
            PreferenceHelper.getInstance(activity).putString("loginName", activity.loginName);
            LogUtils.log(this.getClass(), "xcqw autoLogin" + activity.autoLogin + "checkeed" + activity.cbRememberAccoutPws.isChecked());

            // The stored autoLogin value follows the checkbox, which initListeners ticks by
            // default.
            PreferenceHelper.getInstance(activity).putBoolean("autoLogin", activity.cbRememberAccoutPws.isChecked());
            //用密码登录
            PreferenceHelper.getInstance(activity).putString("loginWay", "1");
            //获取提额状态
            activity.checkAwardThenEnter();
        }

    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showToast(activity, msg);
        LogUtils.log(this.getClass(), "printMe=" + msg);
    }

}
