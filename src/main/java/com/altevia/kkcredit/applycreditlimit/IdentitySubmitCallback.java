/*
 * Handles the response to submitting identity details from UserInfoFragment. On a true
 * operationResult it switches the host activity to PhoneAuthFragment. It then writes every
 * submitted field and an auth status of "3" into the shared identity info, refreshes the
 * activity's status display, and copies name and card number into userInfo. displayInfo is toasted
 * whether or not the submit succeeded, and malformed JSON only prints a stack trace.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.widget.Toast;

import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.callback.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class IdentitySubmitCallback implements ResponseCallback {

    final UserInfoFragment fragment;

    IdentitySubmitCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject object = new JSONObject(s);
            if (object.getBoolean("operationResult")) {
                ((ApplyCreditLimitActivity) fragment.getActivity()).switchFragment(new PhoneAuthFragment(), 3002, null);
                // refreshAuthStatus is called only after all identity fields below are set, so the
                // activity reads the complete values.
                fragment.applyProgressInfo.getIdentityInfo().setAuthStatus("3");
                fragment.applyProgressInfo.getIdentityInfo().setEducation(fragment.educationCode);
                fragment.applyProgressInfo.getIdentityInfo().setIdCardNo(fragment.idCardNo);
                fragment.applyProgressInfo.getIdentityInfo().setVaildDate(true);
                fragment.applyProgressInfo.getIdentityInfo().setIdCardAndMe(true);
                fragment.applyProgressInfo.getIdentityInfo().setLocality(fragment.cityCode);
                fragment.applyProgressInfo.getIdentityInfo().setMarriage(fragment.marriageCode);
                fragment.applyProgressInfo.getIdentityInfo().setUserName(fragment.userName);
                ((ApplyCreditLimitActivity) fragment.getActivity()).refreshAuthStatus();
                fragment.userInfo.setUserName(fragment.userName);
                fragment.userInfo.setIdCardNo(fragment.idCardNo);
            }
            Toast.makeText(fragment.activity, object.getString("displayInfo"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(fragment.activity, s, Toast.LENGTH_LONG).show();
    }

}
