/*
 * Handles the login that follows a successful WeiXin registration. When handleLoginResult accepts
 * loginStatus, it sets the global logged-in flag, saves the parsed user, sets loginName and the
 * signing flag, and stores the activity's mobileNo and a login way of "1" in preferences. Then it
 * calls requestInitAmount. Any other status is left entirely to handleLoginResult.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;

class WeiXinLoginCallback implements ResponseCallback {

    final WeiXinVerifyCallback weiXinVerifyCallback;
    final String loginName;

    WeiXinLoginCallback(WeiXinVerifyCallback weiXinVerifyCallback, String loginName) {
        this.weiXinVerifyCallback = weiXinVerifyCallback;
        this.loginName = loginName;
    }

    @Override
    public void onSuccess(String loginResult) {
        LogUtils.debug(getClass(), "result received");
        if (weiXinVerifyCallback.activity.handleLoginResult(JsonUtils.getString(loginResult, "loginStatus"), JsonUtils.getString(loginResult, "displayInfo"))) {
            GlobalState.loggedIn = true;
            weiXinVerifyCallback.activity.saveUserInfo(loginResult);
            // userInfo is replaced by the UserInfo singleton while it is still null, so the
            // setters below have an object to act on.
            if (null == weiXinVerifyCallback.activity.userInfo) {
                weiXinVerifyCallback.activity.userInfo = UserInfo.getInstance();
            }
            weiXinVerifyCallback.activity.userInfo.setLoginName(loginName);
            weiXinVerifyCallback.activity.userInfo.setIsSigning(false);
            // The stored preference comes from activity.mobileNo, set in submitBind, while
            // userInfo gets loginName read from the intent in WeiXinVerifyCallback; both come from
            // the same mobileNo extra.
            PreferenceHelper.getInstance(weiXinVerifyCallback.activity).putString("loginName",
                    weiXinVerifyCallback.activity.mobileNo);
            PreferenceHelper.getInstance(weiXinVerifyCallback.activity).putString("loginWay", "1");
            weiXinVerifyCallback.activity.requestInitAmount();
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtils.debug(getClass(), "printMe=" + msg);
        // On login failure the user still leaves for MainActivity, carrying the intent's extras.
        weiXinVerifyCallback.activity.intent.setClass(weiXinVerifyCallback.activity, MainActivity.class);
        weiXinVerifyCallback.activity.startActivity(weiXinVerifyCallback.activity.intent);
        weiXinVerifyCallback.activity.finish();
    }
}
