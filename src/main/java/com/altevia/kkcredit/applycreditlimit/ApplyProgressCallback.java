/*
 * Handles a progress response for the phone-auth wait screen. It optionally shows a toast, parses
 * the body into ApplyProgressInfo, and copies the result into the fragment's shared progress
 * object. It then asks the hosting ApplyCreditLimitActivity to refresh its status display and
 * routes on the mobile auth status. Status "3" opens the success page, "4" opens the fail page,
 * and any other value restarts the countdown that leads to the next request.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ApplyProgressCallback implements ResponseCallback {

    final PhoneAuthWaitFragment fragment;

    final boolean showToast;

    ApplyProgressCallback(PhoneAuthWaitFragment fragment, boolean showToast) {
        this.fragment = fragment;
        this.showToast = showToast;
    }

    @Override
    public void onSuccess(String s) {
        if (showToast)
            ToastUtils.showMessage(fragment.getActivity(), "刷新成功");
        ApplyProgressInfo progressInfo = JsonUtils.parseObject(s, ApplyProgressInfo.class);
        if (null != progressInfo) {
            fragment.applyProgressInfo.setApplyProgressInfo(progressInfo);
            ((ApplyCreditLimitActivity) fragment.getActivity()).refreshAuthStatus();
            // The status is read back from the shared object after setApplyProgressInfo, so the
            // branch sees the values that were just copied in.
            if ("3".equals(fragment.applyProgressInfo.getMobileAuth().getAuthStatus())) {
                fragment.navigateTo(new PhoneAuthSuccessFragment());
            } else if ("4".equals(fragment.applyProgressInfo.getMobileAuth().getAuthStatus())) {
                fragment.navigateTo(new PhoneAuthFailFragment());
            } else {
                fragment.startCountDown();
            }
        }
        // Runs on every success, including a body that parses to null, and turns the request
        // dialog back on after PhoneAuthTimeoutHandler turned it off.
        fragment.requester.setShowDialog(true);
    }

    @Override
    public void onFailure(String s) {
        ToastUtils.showMessage(fragment.getActivity(), s);
    }

}
