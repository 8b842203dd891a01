/*
 * Serves two requests from PhoneCodeFragment, told apart by whether dynamicCode is empty. With no
 * code entered, the response counts as a sent SMS, and a fresh 60-second AuthCodeCountDown
 * replaces the old one on the get-code button. With a code entered, a true operationResult sets
 * mobile auth status "2" on the shared progress info. It then clears the carrier login state held
 * in GlobalState and navigates to the wait page.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;

import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.PhoneAuthInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

class PhoneCodeCallback implements ResponseCallback {

    final PhoneCodeFragment fragment;

    PhoneCodeCallback(PhoneCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.debug(this.getClass(), s);
        PhoneAuthInfo authInfo = JsonUtils.parseObject(s, PhoneAuthInfo.class);
        if (TextUtils.isEmpty(fragment.dynamicCode)) {  //发送验证码成功，初始化并开始验证码倒计时
            fragment.countDown.cancel();
            fragment.countDown = null;
            // 60 * 1000 is 60,000 milliseconds, one minute of countdown.
            fragment.countDown = new AuthCodeCountDown(60 * 1000, fragment.codeBtnGet, fragment.getActivity(), null);
            fragment.countDown.start();
        } else {  //校验成功，返回认证等待页面
            // A false result on the verify path shows nothing; only onFailure shows a toast.
            if (authInfo.getOperationResult()) {
                fragment.applyProgressInfo = ApplyProgressInfo.getInstance();
                fragment.applyProgressInfo.getMobileAuth().setAuthStatus("2");
                GlobalState.authenticated = false;
                GlobalState.carrierPhoneNo = "";
                GlobalState.carrierServicePwd = "";
                GlobalState.phoneAuthInfo = null;
                fragment.navigateToWait();
            }
        }
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.showToast(fragment.getActivity(), s);
    }

}
