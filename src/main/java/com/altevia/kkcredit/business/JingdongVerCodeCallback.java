/*
 * Stores the image verification code and token from the reply on JingdongAuthActivity, then shows
 * or hides the code row. "none" hides it; any other value clears the input and shows the Base64
 * image decoded by LogUtils.toBitmap.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class JingdongVerCodeCallback implements ResponseCallback {
    final JingdongAuthActivity activity;
    JingdongVerCodeCallback(JingdongAuthActivity jingdongAuthActivity) {
        activity = jingdongAuthActivity;
    }

    @Override
    public void onSuccess(String data) {
        activity.verCodeBase64 = JsonUtils.getJsonValue(data, "verCodeBase64");
        // The token is kept on the activity because the next-step callbacks pass it on as the
        // NFToken extra.
        activity.nfToken = JsonUtils.getJsonValue(data, "nftoken");
        if ("none".equals(activity.verCodeBase64)) {
            activity.rlVertificationCode.setVisibility(View.GONE);
        } else {
            activity.edtVertificationCode.setText("");
            activity.rlVertificationCode.setVisibility(View.VISIBLE);
            activity.imgVertificationCode.setImageBitmap(LogUtils.toBitmap(activity.verCodeBase64));
        }
    }

    @Override
    public void onFailure(String error) {
        ToastUtils.showMessage(activity, error);
    }
}
