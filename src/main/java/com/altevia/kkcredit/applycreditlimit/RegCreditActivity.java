/*
 * Second step of bureau registration. The get-code button checks the mobile number, disables
 * itself and posts regcreditsendcode, which RegCreditCallback answers. Submit checks the form
 * locally and posts regcredit to RegCreditResultCallback. Both requests carry the vcodeToken from
 * the intent and the user's token. The countdown and any pending requests are cancelled in
 * onDestroy.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.HashMap;
import java.util.Map;

/**
 * 征信中心注册——第二步: login name, password and mobile with its dynamic code. Started by
 * IdCardCheckCallback with the bureau session in the "vcodeToken" extra; success opens
 * RegCreditResultActivity.
 */
public class RegCreditActivity extends BaseActicity implements View.OnClickListener {

    EditText edtLoginName;
    EditText edtPwd;
    EditText edtPwdConfirm;
    EditText edtMobile;
    EditText edtCode;
    Button btnGetCode;
    Button btnSubmit;

    private ApiClient apiClient;
    /**
     * This is null if the extra is missing, and it is sent as-is in both requests.
     */
    private String vcodeToken;

    /**
     * Set by RegCreditCallback once the dynamic code has been sent.
     */
    boolean codeSent = false;
    AuthCodeCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regcredit_activity_layout);
        edtLoginName = findViewById(R.id.regCredit_edt_loginName);
        edtPwd = findViewById(R.id.regCredit_edt_pwd);
        edtPwdConfirm = findViewById(R.id.regCredit_edt_pwdConfirm);
        edtMobile = findViewById(R.id.regCredit_edt_mobile);
        edtCode = findViewById(R.id.regCredit_edt_code);
        btnGetCode = findViewById(R.id.regCredit_btn_getCode);
        btnSubmit = findViewById(R.id.regCredit_btn_submit);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("注册征信账号");
        vcodeToken = getIntent().getStringExtra("vcodeToken");
        apiClient = new ApiClient(this);
        // 60 s; at the end the button reads "重新获取" and is enabled again.
        countDown = new AuthCodeCountDown(DateUtils.MINUTE_IN_MILLIS, btnGetCode, this, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnGetCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is read once for both buttons and trimmed, so spaces around it never fail the
        // check.
        String mobileNo = edtMobile.getText().toString().trim();
        // Each click gets a new map, and only the branch taken fills it.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.regCredit_btn_getCode:
                if (!BankCardValidator.isMobileNo(mobileNo)) {
                    ToastUtils.showMessage(this, "手机格式不正确");
                    return;
                }
                // RegCreditCallback enables it again on refusal or failure.
                setCodeButtonEnabled(false);
                params.put("mobileNo", mobileNo);
                params.put("vcodeToken", vcodeToken);
                params.put("token", userInfo.getToken());
                apiClient.post(apiClient.getUrl("regcreditsendcode"), params, new RegCreditCallback(this));
                break;
            case R.id.regCredit_btn_submit:
                String loginName = edtLoginName.getText().toString().trim();
                // The password is not trimmed, so leading and trailing spaces count and must match
                // the confirmation exactly.
                String pwd = edtPwd.getText().toString();
                String code = edtCode.getText().toString().trim();
                // The checks run in order: empty fields, password match, then code sent. The first
                // one that fails shows its toast and stops the submit.
                if (TextUtils.isEmpty(loginName) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(mobileNo)
                        || TextUtils.isEmpty(code)) {
                    ToastUtils.showMessage(this, "请填写完整的注册信息");
                    return;
                }
                if (!pwd.equals(edtPwdConfirm.getText().toString())) {
                    ToastUtils.showMessage(this, "两次输入的密码不一致");
                    return;
                }
                // A typed code is not enough: submit waits until a code send has succeeded on this
                // screen.
                if (!codeSent) {
                    ToastUtils.showMessage(this, "请先获取动态码");
                    return;
                }
                params.put("loginName", loginName);
                params.put("password", pwd);
                params.put("mobileNo", mobileNo);
                params.put("dynamicCode", code);
                params.put("vcodeToken", vcodeToken);
                params.put("token", userInfo.getToken());
                apiClient.post(apiClient.getUrl("regcredit"), params, new RegCreditResultCallback(this));
                break;
        }
    }

    /**
     * Keeps enabled state, background and text colour in step for the code button.
     */
    void setCodeButtonEnabled(boolean enabled) {
        btnGetCode.setEnabled(enabled);
        btnGetCode.setBackgroundResource(enabled ? R.drawable.btn_blue_selector : R.drawable.bg_corner3_gray_disable);
        btnGetCode.setTextColor(getResources().getColor(enabled ? R.color.bg_white : R.color.font_light_gray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown, so it no longer changes the button after the screen is gone.
        countDown.cancel();
        if (apiClient != null)
            apiClient.cancelAll();
    }
}
