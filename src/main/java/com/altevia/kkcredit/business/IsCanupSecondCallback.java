/*
 * Handles a further isCan reply for IsCanupActivity with the same steps as IsCanupCallback. A
 * non-empty isCan stops the waiting animation and goes to handleCanupResult. A failure shows the
 * error, stops the animation and replaces the screen with AccountAuthResultActivity flagged
 * isSuccess false.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class IsCanupSecondCallback implements ResponseCallback {
    final IsCanupActivity activity;
    IsCanupSecondCallback(IsCanupActivity isCanupActivity) {
        activity = isCanupActivity;
    }

    @Override
    public void onSuccess(String data) {
        activity.apiClient.setLoading(true);
        String isCan = JsonUtils.getJsonValue(data, "isCan");
        // With no isCan value nothing stops the animation, so the user keeps waiting.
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
        // finish runs right after the result screen starts, so Back cannot return to this waiting
        // screen.
        Intent intent = new Intent(activity, AccountAuthResultActivity.class);
        intent.putExtra("isSuccess", false);
        activity.startActivity(intent);
        activity.finish();
    }
}
