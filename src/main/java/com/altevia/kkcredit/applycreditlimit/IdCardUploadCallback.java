/*
 * Applies the result of an ID-card photo upload to UserInfoFragment. The front side fills name and
 * card number into views, fragment fields and the shared identity info. The back side stores the
 * returned text as the validity date. Either side marks its card view uploaded, shows the local
 * photo at path and saves the path in idCardPrefs. It then re-evaluates the submit button and
 * toasts displayInfo.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;

class IdCardUploadCallback implements ResponseCallback {

    final UserInfoFragment fragment;

    final int type;

    final String path;

    IdCardUploadCallback(UserInfoFragment fragment, int type, String path) {
        this.fragment = fragment;
        this.type = type;
        this.path = path;
    }

    @Override
    public void onSuccess(String s) {
        SharedPreferences.Editor editor = fragment.idCardPrefs.edit();//获取编辑器
        String msgText = JsonUtils.getValue(s, "text");
        if (type == 5) { // 上传正面照
            String name = JsonUtils.getValue(s, "name");
            String cardNo = JsonUtils.getValue(s, "cardid");
            fragment.TvRelName.setText(name);
            fragment.TvCardNumber.setText(cardNo);
            fragment.userName = name;
            fragment.idCardNo = cardNo;
            // Each flag is set only for a non-empty value, so a blank name or number leaves that
            // field unfilled while the view shows the blank text. A flag that is already true
            // stays true.
            if (!TextUtils.isEmpty(name))
                fragment.nameFilled = true;
            if (!TextUtils.isEmpty(cardNo))
                fragment.idCardFilled = true;
            fragment.applyProgressInfo.getIdentityInfo().setUserName(fragment.userName);
            fragment.applyProgressInfo.getIdentityInfo().setIdCardNo(fragment.idCardNo);
            fragment.setCardViewState("positive", UserInfoFragment.STATE_UPLOADED);
            fragment.imgPositiveSuccess.setBackground(fragment.loadBitmapDrawable(path));
            fragment.BtnEdit.setVisibility(View.VISIBLE);
            fragment.BtnTakePhoto.setVisibility(View.VISIBLE);
            editor.putString("idCardPositivePath", path);
            // Runs only after a front-side upload; UserInfoCallback raises retryCount and calls it
            // again when its request fails.
            fragment.retryPictureAnalysis();
        } else if (type == 6) { // 上传反面照
            // The validity text is stored and its flag set without any emptiness check.
            fragment.validDate = msgText;
            fragment.validDateFilled = true;
            fragment.applyProgressInfo.getIdentityInfo().setVaildDate(true);
            fragment.setCardViewState("con", UserInfoFragment.STATE_UPLOADED);
            fragment.imgConSuccess.setBackground(fragment.loadBitmapDrawable(path));
            editor.putString("idCardConPath", path);
        }
        // One commit covers both branches; any other type commits nothing but still refreshes the
        // submit state and shows the toast.
        editor.commit();//提交修改
        fragment.updateSubmitState();
        Toast.makeText(fragment.activity, JsonUtils.getValue(s, "displayInfo"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure(String s) {
        Toast.makeText(fragment.activity, s, Toast.LENGTH_LONG).show();
    }

}
