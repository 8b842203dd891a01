package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;
import android.view.View;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.InitMobileAuthInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * Stores the init reply on the fragment, sets which input rows are shown, then may submit the
 * login automatically when submit started this init.
 */
class AuthInitCallback implements ResponseCallback {

    final PhoneAuthFragment fragment;

    AuthInitCallback(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void onSuccess(String result) {
        fragment.initAuthInfo = JsonUtils.fromJson(result, InitMobileAuthInfo.class);
        if (fragment.initAuthInfo.isOperationResult()) {
            // 操作成功
            if (TextUtils.isEmpty(fragment.initAuthInfo.getVerCodeBase64())
                    || "none".equalsIgnoreCase(fragment.initAuthInfo.getVerCodeBase64())) {
                // An empty value or "none" in any letter case hides the image-code row.
                fragment.authRlVertificationCode.setVisibility(View.GONE);
            } else {
                // When an image code is shown, auto-submit is turned off.
                fragment.pendingInit = false;
                fragment.authRlVertificationCode.setVisibility(View.VISIBLE);
                // Clears any code typed for an earlier image.
                fragment.authEdtVertificationCode.setText("");
                fragment.authImgVertificationCode.setImageBitmap(
                        LogUtils.decodeBase64Image(fragment.initAuthInfo.getVerCodeBase64()));
            }
            // "LoginWithSMS" also turns off auto-submit and shows the SMS row, and "Login" hides
            // that row; any other code leaves the row as it was.
            if ("LoginWithSMS".equals(fragment.initAuthInfo.getNextProCode())) {
                fragment.pendingInit = false;
                fragment.authRlSmsCode.setVisibility(View.VISIBLE);
                fragment.startSmsCountDown();
            } else if ("Login".equals(fragment.initAuthInfo.getNextProCode())) {
                fragment.authRlSmsCode.setVisibility(View.GONE);
            }
            // Called only after all visibility changes are made, so it sees the final rows.
            fragment.updateSubmitButton();

            // The login is submitted only if neither the image-code branch nor LoginWithSMS cleared
            // the flag.
            if (fragment.pendingInit) {
                fragment.pendingInit = false;
                fragment.requestMobileAuthLogin();
            }
        }
    }

    @Override
    public void onError(String error) {
        ToastUtils.showMessage(fragment.getActivity(), error);
    }
}
