/*
 * Handles the final registration submit for RegCreditActivity: a true operationResult opens
 * RegCreditResultActivity, and displayInfo is toasted either way. A malformed body only prints a
 * stack trace, and a request failure toasts its message; neither changes screen state.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RegCreditResultCallback implements ResponseCallback {

    final RegCreditActivity activity;

    RegCreditResultCallback(RegCreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getBoolean("operationResult")) {
                Intent intent = new Intent(activity, RegCreditResultActivity.class);
                activity.startActivity(intent);
            }
            Toast.makeText(activity, object.getString("displayInfo"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
    }

}
