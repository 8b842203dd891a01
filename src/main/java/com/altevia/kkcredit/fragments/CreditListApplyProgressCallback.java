/*
 * Handles the apply progress response for CreditListFragment: a body that parses into
 * ApplyProgressInfo goes to setApplyProgress, and any error is shown as a toast, logged, and
 * followed by a jump to login.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 申请进度回调类
 */
class CreditListApplyProgressCallback implements ResponseCallback {

    private final CreditListFragment fragment;

    CreditListApplyProgressCallback(CreditListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ApplyProgressInfo applyProgressInfo = JsonUtils.fromJson(result, ApplyProgressInfo.class);
        // When fromJson returns null, the fragment's progress is left as it was.
        if (applyProgressInfo != null) {
            fragment.setApplyProgress(applyProgressInfo);
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(fragment.getActivity(), result);
        LogUtils.debug(getClass(), "printMe=" + result);
        fragment.goToLogin();
    }
}
