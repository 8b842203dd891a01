/*
 * Handles the login response on the credit list: when checkAwardStatus accepts the loginStatus and
 * displayInfo fields, it marks GlobalState as logged in, stores the user info, saves loginName and
 * a loginWay of "1" in preferences, then asks for the initial amount. Errors are toasted and
 * logged and send the user to the login screen.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 登录请求回调类
 */
class CreditListLoginCallback implements ResponseCallback {

    private final CreditListFragment fragment;

    CreditListLoginCallback(CreditListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        if (fragment.checkAwardStatus(JsonUtils.getString(result, "loginStatus"), JsonUtils.getString(result, "displayInfo"))) {
            GlobalState.loggedIn = true;
            fragment.saveUserInfo(result);
            PreferenceHelper.getInstance(fragment.getActivity()).putString("loginName", fragment.loginName);
            PreferenceHelper.getInstance(fragment.getActivity()).putString("loginWay", "1");
            fragment.requestInitAmount();
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(fragment.getActivity(), result);
        LogUtils.debug(getClass(), "printMe=" + result);
        fragment.goToLogin();
    }
}
