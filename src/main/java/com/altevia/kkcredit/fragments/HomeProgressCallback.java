/*
 * Parses the application progress response and has the fragment display it, then has the fragment
 * check credit authorization. Failures are shown as an error message.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class HomeProgressCallback implements ResponseCallback {

    private final HomeFragment fragment;

    HomeProgressCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        ApplyProgressInfo progressInfo=JsonUtils.parseObject(responseBody,ApplyProgressInfo.class);
        // When parsing yields null, the display is not updated and the credit check is skipped.
        if (null != progressInfo) {
            fragment.updateApplyProgress(progressInfo);
            fragment.checkCreditAuth();
        }
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.showError(fragment.getActivity(),msg);
    }
}
