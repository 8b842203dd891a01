/*
 * Handles the phone-auth reply. On success it opens ForgetServicePwdActivity with the phone number
 * and the parsed reply. On failure it shows the server's display text in a dialog, or a fixed
 * toast when that text is empty.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.PhoneAuthInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class PhoneAuthCallback implements ResponseCallback {

    final PhoneAuthFragment fragment;

    PhoneAuthCallback(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void onSuccess(String result) {
        // The raw reply is logged before parsing.
        LogUtils.log(getClass(), "result=" + result);
        PhoneAuthInfo info = JsonUtils.fromJson(result, PhoneAuthInfo.class);
        if (info.getOperationResult()) {
            // 鉴权成功
            Intent intent = new Intent(fragment.getActivity(), ForgetServicePwdActivity.class);
            // The number is read from the fragment field at reply time, not at request time.
            intent.putExtra("mobileNo", fragment.phoneNum);
            intent.putExtra("phoneAuthInfo", info);
            fragment.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(info.getDisplayInfo())) {
                // display info may hold "title;message"
                String[] strs = info.getDisplayInfo().split(";");
                if (strs.length >= 2) {
                    ToastUtils.showDialog(fragment.getActivity(),
                            strs[0],
                            strs[1],
                            null, null,
                            "确定",
                            null);
                } else {
                    ToastUtils.showDialog(fragment.getActivity(),
                            info.getDisplayInfo(),
                            null,
                            null, "确定",
                            null);
                }
            } else {
                // This fixed toast is shown only when the failure carries no display text.
                ToastUtils.showToast(fragment.getActivity(), "请检查输入的手机号是否正确");
            }
        }
    }

    @Override
    public void onError(String error) {
        // Unlike the other callbacks here, errors appear as a toast rather than a message.
        ToastUtils.showToast(fragment.getActivity(), error);
    }
}
