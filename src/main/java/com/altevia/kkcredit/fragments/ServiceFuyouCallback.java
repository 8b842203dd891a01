/*
 * Handles the response to the ServiceFragment opening request: a non-empty url opens
 * FuyouWebActivity with that url and the response's trans_no as extras, while a missing or empty
 * url shows a fixed "cannot be opened for now" toast. Errors show the server text as a toast.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.altevia.kkcredit.myservice.FuyouWebActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 富友开通回调类
 */
class ServiceFuyouCallback implements ResponseCallback {
    private final ServiceFragment fragment;

    ServiceFuyouCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        String url = JsonUtils.getString(result, "url");
        // TextUtils.isEmpty treats both null and "" as empty, so either gives the toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(fragment.getActivity(), "暂时不能开启");
        } else {
            Intent intent = new Intent(fragment.getActivity(), FuyouWebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("trans_no", JsonUtils.getString(result, "trans_no"));
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(fragment.getActivity(), result);
    }
}
