/*
 * Handles the captcha-image response for RegCreditCheckIDCradActivity. A true operationResult
 * stores the new image URL and token on the activity and shows the image. Every outcome re-enables
 * the captcha view and stops its animation so the user can tap for another image: success,
 * rejection, malformed JSON and request failure alike.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.net.Uri;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CaptchaCallback implements ResponseCallback {

    final RegCreditCheckIDCradActivity activity;

    CaptchaCallback(RegCreditCheckIDCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getBoolean("operationResult")) {
                activity.vcodeUrl = object.getString("vcodeUrl");
                // The token is kept on the activity because IdCardCheckCallback later passes it to
                // RegCreditActivity.
                activity.vcodeToken = object.getString("vcodeToken");
                activity.imgVCode.setImageURI(Uri.parse(activity.vcodeUrl));
                // 取消验证码刷新动画和按钮变化
                activity.imgVCode.setEnabled(true);
                activity.imgVCode.clearAnimation();
            } else {
                // 取消验证码刷新动画和按钮变化
                activity.imgVCode.setEnabled(true);
                activity.imgVCode.clearAnimation();
                // For a rejected request, displayInfo carries the server's message shown to the
                // user.
                Toast.makeText(activity, object.getString("displayInfo"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // 取消验证码刷新动画和按钮变化
            activity.imgVCode.setEnabled(true);
            activity.imgVCode.clearAnimation();
        }
    }

    @Override
    public void onFailure(String s) {
        // 取消验证码刷新动画和按钮变化
        activity.imgVCode.setEnabled(true);
        activity.imgVCode.clearAnimation();
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
    }

}
