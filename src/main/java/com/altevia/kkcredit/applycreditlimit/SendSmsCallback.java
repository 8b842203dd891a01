/*
 * Handles the SMS-send response for PhoneAuthFragment. A true operationResult passes the next step
 * code and base64 verification image to onAuthResult, and a request failure is toasted.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.entities.MobileSendSmsInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class SendSmsCallback implements ResponseCallback {

    final PhoneAuthFragment fragment;

    SendSmsCallback(PhoneAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        MobileSendSmsInfo mobileSendSmsInfo = JsonUtils.parseObject(s, MobileSendSmsInfo.class);
        // Unlike MobileLoginCallback, a false result neither shows a toast nor calls
        // updateSubmitButton.
        if (mobileSendSmsInfo.isOperationResult())
            fragment.onAuthResult(mobileSendSmsInfo.getNextProCode(), mobileSendSmsInfo.getVerCodeBase64());
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.showMessage(fragment.getActivity(), s);
    }

}
