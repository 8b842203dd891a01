/*
 * Handles the reply to IsCanupActivity's request. On success it reads the isCan field, stops the
 * waiting animation and passes the value to handleCanupResult. On failure it shows the error,
 * stops the animation, opens AccountAuthResultActivity with isSuccess false and closes this
 * screen.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class IsCanupCallback implements ResponseCallback {
    final IsCanupActivity activity;
    IsCanupCallback(IsCanupActivity isCanupActivity) {
        activity = isCanupActivity;
    }

    @Override
    public void onSuccess(String data) {
        // Called with true in both outcomes, before any UI work.
        activity.apiClient.setLoading(true);
        String isCan = JsonUtils.getJsonValue(data, "isCan");
        // An empty or absent isCan leaves the animation running and the screen unchanged.
        if (!TextUtils.isEmpty(isCan)) {
            activity.animationDrawable = (AnimationDrawable) activity.ivAnimation.getDrawable();
            activity.animationDrawable.stop();
            activity.handleCanupResult(isCan);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.apiClient.setLoading(true);
        ToastUtils.showMessage(activity, error);
        activity.animationDrawable = (AnimationDrawable) activity.ivAnimation.getDrawable();
        activity.animationDrawable.stop();
        // The result screen receives isSuccess false, and finish keeps Back from returning to this
        // waiting screen.
        Intent intent = new Intent(activity, AccountAuthResultActivity.class);
        intent.putExtra("isSuccess", false);
        activity.startActivity(intent);
        activity.finish();
    }
}
