/*
 * Handles the automatic login sent after a plain registration succeeds. On success
 * RegisterActivity.handleResultCode judges loginStatus and displayInfo; if it allows going on, the
 * global flag is set, the parsed user is saved, the login name and a login way of "1" go into
 * preferences, and checkAwardThenEnter takes over. On failure the user is sent to MainActivity
 * through the activity's own intent, and the registration screen is finished.
 */
package com.altevia.kkcredit.register;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;

class LoginCallback implements ResponseCallback {

    final RegisterCallback registerCallback;
    final String loginName;

    LoginCallback(RegisterCallback registerCallback, String loginName) {
        this.registerCallback = registerCallback;
        this.loginName = loginName;
    }

    @Override
    public void onSuccess(String loginResutl) {
        // When handleResultCode returns false nothing below runs, so any message or navigation for
        // that status is up to handleResultCode.
        if (registerCallback.activity.handleResultCode(JsonUtils.getString(loginResutl, "loginStatus"), JsonUtils.getString(loginResutl, "displayInfo"))) {
            // Set before checkAwardThenEnter, which may finish the activity through enterMain.
            GlobalState.loggedIn = true;
            registerCallback.activity.saveUserInfo(loginResutl);
            registerCallback.activity.userInfo.setLoginName(loginName);
            registerCallback.activity.userInfo.setIsSigning(false);
            PreferenceHelper.getInstance(registerCallback.activity).putString("loginName",
                    loginName);
            PreferenceHelper.getInstance(registerCallback.activity).putString("loginWay", "1");
            registerCallback.activity.checkAwardThenEnter();
        }
    }

    @Override
    public void onFailure(String msg) {
        LogUtils.debug(getClass(), "printMe=" + msg);
        registerCallback.activity.intent.setClass(registerCallback.activity, MainActivity.class);
        registerCallback.activity.startActivity(registerCallback.activity.intent);
        registerCallback.activity.finish();
    }
}
