/*
 * Handles the ID-card check submitted from RegCreditCheckIDCradActivity. A true operationResult
 * opens RegCreditActivity with the current captcha token. A false result resets the submit button,
 * clears the captcha input, marks it unfilled and fetches a new captcha.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IdCardCheckCallback implements ResponseCallback {

    final RegCreditCheckIDCradActivity activity;

    IdCardCheckCallback(RegCreditCheckIDCradActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getBoolean("operationResult")) {
                Intent intent = new Intent(activity, RegCreditActivity.class);
                intent.putExtra("vcodeToken", activity.vcodeToken);
                activity.startActivity(intent);
            } else {
                activity.resetSubmitState();
                activity.edtVCode.setText("");// 清除验证码编辑框内容
                activity.vcodeFilled = false;
                activity.refreshVCode();
            }
            // Runs after either branch; a JSON error skips the toast and only resets the submit
            // state.
            Toast.makeText(activity, object.getString("displayInfo"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.resetSubmitState();
        }
    }

    @Override
    public void onFailure(String s) {
        activity.resetSubmitState();
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
    }

}
