/*
 * Parses the submit-code reply and, on success, passes the next process code to the fragment with
 * an empty second argument.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.SubmitCodeInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class NextStepCallback implements ResponseCallback {

    final PhoneAuthFragment fragment;

    NextStepCallback(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void onSuccess(String result) {
        SubmitCodeInfo info = JsonUtils.fromJson(result, SubmitCodeInfo.class);
        // A reply whose operation result is false is dropped with no message.
        if (info.isOperationResult()) {
            // 操作成功
            fragment.onAuthResult(info.getNextProCode(), "");
        }
    }

    @Override
    public void onError(String error) {
        // Only transport or callback errors reach the user, as a message.
        ToastUtils.showMessage(fragment.getActivity(), error);
    }
}
