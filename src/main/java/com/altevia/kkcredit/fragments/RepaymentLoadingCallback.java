/*
 * Response callback that sets apiClient's showLoading back to true whether the request succeeds or
 * fails, and ignores the response body.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;

/**
 * 金额状态同步本地订单判断加载动画回调类
 */
class RepaymentLoadingCallback implements ResponseCallback {
    private final RepaymentFragment fragment;

    RepaymentLoadingCallback(RepaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.apiClient.setShowLoading(true);
    }

    @Override
    public void onError(String result) {
        fragment.apiClient.setShowLoading(true);
    }
}
