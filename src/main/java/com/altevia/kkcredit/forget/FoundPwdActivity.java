/*
 * Runs the password-reset screen for the phone number passed in the "phone" intent extra. Text
 * watchers copy the verification code and both password entries into fields, and the reset button
 * is enabled only while all three are non-empty. The code button disables itself and sends a GET
 * request signed from the phone number and a timestamp; SendCodeCallback then starts the countdown
 * or re-enables the button. The reset button validates the input and posts the phone number,
 * encoded password and code, with ResetPasswordCallback handling the reply.
 */
package com.altevia.kkcredit.forget;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */
public class FoundPwdActivity extends BaseActicity {

    @Bind(R.id.foundPwd_txt_cellPhone)
    TextView foundPwdTxtCellPhone;
    @Bind(R.id.foundPwd_edit_cellPhone)
    TextView foundPwdEditCellPhone;
    @Bind(R.id.foundPwd_txt_verificationCode)
    TextView foundPwdTxtVerificationCode;
    @Bind(R.id.foundPwd_btn_getVerificationCode)
    Button foundPwdBtnGetVerificationCode;
    @Bind(R.id.foundPwd_edit_verificationCode)
    EditText foundPwdEditVerificationCode;
    @Bind(R.id.foundPwd_txt_password)
    TextView foundPwdTxtPassword;
    @Bind(R.id.foundPwd_edit_password)
    EditText foundPwdEditPassword;
    @Bind(R.id.foundPwd_txt_passwordConfirm)
    TextView foundPwdTxtPasswordConfirm;
    @Bind(R.id.foundPwd_edit_passwordConfirm)
    EditText foundPwdEditPasswordConfirm;
    @Bind(R.id.foundPwd_btn_resetPassword)
    Button foundPwdBtnResetPassword;

    private String newPassword;// 新密码
    private String verifyCode;// 验证码
    private String passwordConfirm;// 确认密码
    /**
     * These tag each FieldWatcher with the field it watches. As final ints set from literals they
     * are compile-time constants, which lets afterTextChanged use them as case labels; typeDefault
     * matches no case.
     */
    private final int typeDefault = 1;
    private final int typePassword = 2;
    private final int typePasswordConfirm = 3;
    private final int typeVerifyCode = 4;

    private Intent intent;
    String mobilePhone;
    private ButtonClickListener clickListener;

    private ApiClient apiClient;

    AuthCodeCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView so the ids exist, and it comes before
        // super.init so the views are bound before whatever setup init performs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foundpwd_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(null, "\u5bc6\u7801\u91cd\u7f6e");// 密码重置

        apiClient = new ApiClient(this);
        
        intent = getIntent();
        mobilePhone = intent.getStringExtra("phone");
        clickListener = new ButtonClickListener();// 设置监听器

        foundPwdEditCellPhone.setText(LogUtils.formatPhone(mobilePhone));

        // The countdown receives the code button. It is started only in SendCodeCallback.onSuccess
        // and cancelled in onDestroy.
        countDown = new AuthCodeCountDown(60000L, foundPwdBtnGetVerificationCode, this,
                null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // 将监听器与控件绑定
        // 获取验证码
        foundPwdBtnGetVerificationCode.setOnClickListener(clickListener);
        // 重置密码
        foundPwdBtnResetPassword.setOnClickListener(clickListener);
        // 验证码输入监听
        foundPwdEditVerificationCode.addTextChangedListener(new FieldWatcher(typeVerifyCode));
        // 设置新密码
        foundPwdEditPassword.addTextChangedListener(new FieldWatcher(typePassword));
        // 确认新密码
        foundPwdEditPasswordConfirm.addTextChangedListener(new FieldWatcher(
                typePasswordConfirm));
    }

    /**
     * 检查输入
     */
    private boolean checkInput(String cellPhone, String password, String passwordConfirm,
            String verificationCode) {
        // The checks run in order and stop at the first failure, each showing a toast: phone
        // format, then equality of the two passwords, then the format of the confirmation, which
        // by that point equals the new password.
        if (!BankCardValidator.isValidPhone(cellPhone)) {
            ToastUtils.show(this, "\u624b\u673a\u683c\u5f0f\u9519\u8bef");// 手机格式错误
            return false;
        }

        // equals requires password to be non-null. resetPassword comes here from the reset button,
        // and updateResetButtonState enables that button only when all three strings are
        // non-empty.
        if (!password.equals(passwordConfirm)) {
            ToastUtils.show(this, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");// 两次密码不一致
            return false;
        }

        if (!BankCardValidator.isValidPassword(passwordConfirm)) {
            ToastUtils.show(this, "\u5bc6\u7801\u683c\u5f0f\u4e0d\u6b63\u786e");// 密码格式不正确
            return false;
        }

        return true;
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        // If a check fails nothing is sent. The password leaves only in PasswordEncoder.encode
        // form, and the client's cancelled flag, which onDestroy sets, is cleared before posting.
        if (checkInput(mobilePhone, newPassword, passwordConfirm, verifyCode)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("mobileNo", mobilePhone);
            map.put("newLoginPwd", PasswordEncoder.encode(newPassword));
            map.put("verifyCode", verifyCode);
            apiClient.setCancelled(false);
            apiClient.post(apiClient.buildUrl("resetpwd"), map,
                    new ResetPasswordCallback(this));
        }

    }

    // 按钮点击监听
    public class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One listener instance serves both buttons, so it dispatches by view id; any other
            // view falls to the default and does nothing.
            switch (v.getId()) {
                case R.id.foundPwd_btn_getVerificationCode:// 获取验证码
                    requestVerificationCode();
                    break;
                case R.id.foundPwd_btn_resetPassword:// 重置密码
                    resetPassword();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields. After that, pending requests are cancelled, the
        // client is marked cancelled, and the countdown is stopped and dropped.
        ButterKnife.unbind(this);
        if (apiClient != null) {
            apiClient.cancelAll();
            apiClient.setCancelled(true);
        }

        countDown.cancel();
        countDown = null;
    }

    /**
     * 公用输入框文本监听，供各个输入框使用
     */
    class FieldWatcher implements TextWatcher {

        private int inputType;

        public FieldWatcher(int type) {
            super();
            this.inputType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // inputType, fixed when initListeners creates the watcher, picks which field receives
            // the text. Every change ends by recomputing the reset button's state.
            switch (inputType) {
            // inputType用来区分不同的输入框
                case typePassword:
                    newPassword = s.toString();
                    break;
                case typePasswordConfirm:
                    passwordConfirm = s.toString();
                    break;
                case typeVerifyCode:
                    verifyCode = s.toString();
                    break;
                default:
                    break;
            }

            updateResetButtonState();
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateResetButtonState() {
        // TextUtils.isEmpty treats null and "" alike, so a field that was never edited counts as
        // empty. For example, with both passwords filled, clearing the code field makes verifyCode
        // "" and turns the button off again.
        if (!TextUtils.isEmpty(newPassword) && !TextUtils.isEmpty(passwordConfirm)
                && !TextUtils.isEmpty(verifyCode)) {
            foundPwdBtnResetPassword.setEnabled(true);
            foundPwdBtnResetPassword
                    .setTextColor(getResources().getColor(R.color.font_white));
        } else {
            foundPwdBtnResetPassword.setEnabled(false);
            foundPwdBtnResetPassword
                    .setTextColor(getResources().getColor(R.color.white_30t));
        }
    }

    /**
     * 获取验证码
     */
    private void requestVerificationCode() {
        // The button is disabled before the request is built so repeat clicks send nothing.
        // SendCodeCallback re-enables it on failure and otherwise keeps it disabled while the
        // countdown runs.
        try {
            // 不能频繁的点击获取验证码。
            setCodeButtonEnabled(false);
            // A single timestamp string, in milliseconds since the epoch, goes into both the path
            // and the signature, so the two always match within one request.
            String timestamp = String.valueOf(new Date().getTime());
            // Each placeholder is replaced in turn. signStr signs only the base path: for kind "2"
            // it covers buildUrl("sendvcodenew/2/" + mobilePhone), not the full templated URL.
            String getCodeUrl = (apiClient.buildUrl("sendvcodenew/{verifyKind}/{mobileNo}/{signStr}/{timestamp}/{vcodeToken}")
                    .replace("{verifyKind}", "2"))// 2表示密码找回
                    .replace("{mobileNo}", mobilePhone)
                    .replace("{vcodeToken}", "1")
                    .replace("{signStr}",
                            buildSignature("2",
                            		mobilePhone, timestamp))
                    .replace("{timestamp}", timestamp);

            // deviceNo is appended after the path is complete, so it is not part of the signature.
            getCodeUrl += "?deviceNo=" + LogUtils.getDeviceNo(this);
            apiClient.get(getCodeUrl, new SendCodeCallback(this));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * 签名
     */
    private String buildSignature(String verifyKind, String mobileNo,
            String timestamp) {

        // The signed text is the base URL, followed by the timestamp's digest and then a fixed
        // string, and the whole is encoded by PasswordEncoder. Changing any part, or their order,
        // changes the result.
        String url = apiClient.buildUrl("sendvcodenew/" + verifyKind + "/" + mobileNo);
        StringBuffer signature = new StringBuffer();
        signature.append(url);
        signature.append(PasswordEncoder.digest(timestamp));
        signature.append("SIGN_KEY_PLACEHOLDER");
        return PasswordEncoder.encode(signature.toString());
    }

    /**
     * 点击事件后 不能频繁的点击
     */
    final void setCodeButtonEnabled(boolean enabled) {
        // Enabled state, background and text colour change together so the button looks clickable
        // only when it is. SendCodeCallback.onSuccess applies the same disabled look directly.
        foundPwdBtnGetVerificationCode.setEnabled(enabled);
        foundPwdBtnGetVerificationCode.setBackgroundResource(enabled ? R.drawable.btn_blue_selector
                : R.drawable.bg_corner3_gray_disable);
        foundPwdBtnGetVerificationCode.setTextColor(getResources().getColor(
                enabled ? R.color.bg_white : R.color.font_light_gray));
    }

}
