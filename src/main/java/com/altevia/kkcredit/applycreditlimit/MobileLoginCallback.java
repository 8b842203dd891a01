/*
 * Handles the mobile-login response for PhoneAuthFragment. A true operationResult records the
 * phone number on userInfo and passes the next step code and base64 verification image to
 * onAuthResult. A false result or a request failure shows the message and re-evaluates the submit
 * button.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.entities.MobileLoginInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class MobileLoginCallback implements ResponseCallback {

    final PhoneAuthFragment fragment;

    MobileLoginCallback(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        MobileLoginInfo mobileLoginInfo = JsonUtils.parseObject(s, MobileLoginInfo.class);
        if (mobileLoginInfo.isOperationResult()) {
            fragment.userInfo.setMobileNo(fragment.phoneNum);
            fragment.onAuthResult(mobileLoginInfo.getNextProCode(), mobileLoginInfo.getVerCodeBase64());
        } else {
            ToastUtils.showToast(fragment.getActivity(), mobileLoginInfo.getDisplayInfo());
            fragment.updateSubmitButton();
        }
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.showToast(fragment.getActivity(), s);
        fragment.updateSubmitButton();
    }

}
