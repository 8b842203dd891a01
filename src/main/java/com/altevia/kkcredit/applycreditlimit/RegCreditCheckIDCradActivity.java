/*
 * Three text watchers each keep a filled flag for one field and recompute the submit state after
 * every edit, so submit is enabled only while all three fields hold text. A new image code is
 * fetched through getcode when the screen opens and on each tap of the image; CaptchaCallback
 * answers. Submit disables itself and sends the trimmed fields, vcodeToken and the login token to
 * regcreditcheck, and IdCardCheckCallback handles the reply.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 征信中心注册——第一步: name, ID number and the image code are checked by the credit bureau
 * (IdCardCheckCallback) before the account form RegCreditActivity opens with the same vcodeToken.
 */
public class RegCreditCheckIDCradActivity extends BaseActicity implements View.OnClickListener {

    EditText edtName;
    EditText edtIdCard;
    EditText edtVCode;
    SimpleDraweeView imgVCode;
    Button btnSubmit;

    private ApiClient apiClient;

    String vcodeUrl = "";
    /**
     * Bureau session of the shown image code; sent with the check and passed on to the next page.
     */
    String vcodeToken = "";

    /**
     * The flags start false, so submit stays off until every field gets text.
     */
    private boolean nameFilled = false;
    private boolean idCardFilled = false;
    boolean vcodeFilled = false;

    /**
     * These are field ids given to InputWatcher to pick which flag an edit updates. They are
     * constant ints, so they can be used as switch labels.
     */
    private final int fieldName = 1, fieldIdCard = 2, fieldVCode = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regcreditcheckidcard_activity_layout);
        edtName = findViewById(R.id.regCreditCheck_edt_name);
        edtIdCard = findViewById(R.id.regCreditCheck_edt_idCard);
        edtVCode = findViewById(R.id.regCreditCheck_edt_vCode);
        imgVCode = findViewById(R.id.regCreditCheck_img_vCode);
        btnSubmit = findViewById(R.id.regCreditCheck_btn_submit);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("注册征信账号");
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Applies the all-false flags before any input, so submit starts disabled.
        resetSubmitState();
        refreshVCode();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        edtName.addTextChangedListener(new InputWatcher(fieldName));
        edtIdCard.addTextChangedListener(new InputWatcher(fieldIdCard));
        edtVCode.addTextChangedListener(new InputWatcher(fieldVCode));
        imgVCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regCreditCheck_img_vCode:
                refreshVCode();
                break;
            case R.id.regCreditCheck_btn_submit:
                // Disabled until the reply; IdCardCheckCallback calls resetSubmitState.
                btnSubmit.setEnabled(false);
                Map<String, Object> params = new HashMap<>();
                params.put("userName", edtName.getText().toString().trim());
                params.put("idCardNo", edtIdCard.getText().toString().trim());
                params.put("verifyCode", edtVCode.getText().toString().trim());
                params.put("vcodeToken", vcodeToken);
                params.put("token", userInfo.getToken());
                // Turns loading on for the check. refreshVCode turns it off for its own request,
                // so each post sets it first.
                apiClient.setShowLoading(true);
                apiClient.post(apiClient.getUrl("regcreditcheck"), params, new IdCardCheckCallback(this));
                break;
        }
    }

    /**
     * Fetches a new image code, with a spinning placeholder until CaptchaCallback re-enables the
     * image.
     */
    void refreshVCode() {
        // Disabling the image stops repeated taps from starting overlapping requests.
        imgVCode.setEnabled(false);
        imgVCode.setImageURI(Uri.parse("res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh));
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.security_code_loading);
        animation.setInterpolator(new LinearInterpolator());
        imgVCode.startAnimation(animation);
        Map<String, Object> params = new HashMap<>();
        params.put("vcodeKind", 1);
        apiClient.setShowLoading(false);
        apiClient.post(apiClient.getUrl("getcode"), params, new CaptchaCallback(this));
    }

    /**
     * Submit is enabled exactly when name, ID number and image code are all filled.
     */
    void resetSubmitState() {
        boolean enabled = nameFilled && idCardFilled && vcodeFilled;
        btnSubmit.setEnabled(enabled);
        // The text colour follows the enabled state: font_white when on, white_30t when off.
        btnSubmit.setTextColor(getResources().getColor(enabled ? R.color.font_white : R.color.white_30t));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null)
            apiClient.cancelAll();
    }

    private class InputWatcher implements TextWatcher {

        private final int field;

        InputWatcher(int field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (field) {
                case fieldName:
                    // isEmpty checks only length, while submit trims the value. So a name of one
                    // space enables submit and sends an empty userName.
                    nameFilled = !TextUtils.isEmpty(s);
                    break;
                case fieldIdCard:
                    idCardFilled = !TextUtils.isEmpty(s);
                    break;
                case fieldVCode:
                    vcodeFilled = !TextUtils.isEmpty(s);
                    break;
            }
            // This runs after every change to any field, so the button always follows all three
            // flags.
            resetSubmitState();
        }
    }
}
