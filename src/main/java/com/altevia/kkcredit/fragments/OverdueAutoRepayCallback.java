/*
 * Handles the response to opening repayment from OverdueFragment. Only a body that parses to a
 * successful ResultInfo and carries a non-empty payHtml opens KKcreditGiftsActivity, passing
 * payHtml as the "url" extra with isUrl false and isAutoRepay true. Errors show a toast.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.text.TextUtils;

import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 开通还款请求回调类
 */
class OverdueAutoRepayCallback implements ResponseCallback {

    private final OverdueFragment fragment;

    OverdueAutoRepayCallback(OverdueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo resultInfo = JsonUtils.fromJson(result, ResultInfo.class);
        String payHtml = JsonUtils.getString(result, "payHtml");
        // A null parse, a false operation result or an empty payHtml each skip the launch without
        // any message.
        if (resultInfo != null && resultInfo.isOperationResult() && !TextUtils.isEmpty(payHtml)) {
            Intent intent = new Intent();
            intent.putExtra("url", payHtml);
            intent.putExtra("isUrl", false);
            intent.putExtra("isAutoRepay", true);
            intent.setClass(fragment.getActivity(), KKcreditGiftsActivity.class);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(fragment.getActivity(), result);
    }
}
