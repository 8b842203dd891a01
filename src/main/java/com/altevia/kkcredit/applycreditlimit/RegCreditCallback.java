/*
 * Handles the send-code response for RegCreditActivity. Success marks the code as sent and starts
 * the countdown. A rejected result or a request failure re-enables the code button so the user can
 * ask again. displayInfo is toasted for any parsed response.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegCreditCallback implements ResponseCallback {

    final RegCreditActivity activity;

    RegCreditCallback(RegCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getBoolean("operationResult")) {
                activity.codeSent = true;
                activity.countDown.start();
            } else {
                activity.setCodeButtonEnabled(true);
            }
            Toast.makeText(activity, object.getString("displayInfo"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        activity.setCodeButtonEnabled(true);
    }

}
