/*
 * Drives the sign-up screen: the user enters a phone number, requests an SMS verification code,
 * types the code and a password, accepts the agreement, then registers. Text watchers copy each
 * field into mobileNo, verifyCode and password and re-evaluate whether the register button is
 * enabled. One click listener routes taps to the code request, registration, login, agreement and
 * password-visibility actions. Network requests hand this activity to callback objects, and
 * package-visible methods such as sendVerifyCode, handleResultCode, saveUserInfo and
 * checkAwardThenEnter are not called inside this class, leaving them to same-package code. The
 * launching intent is kept and reused as the target of every forward navigation.
 */
package com.altevia.kkcredit.register;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActicity {

    @Bind(R.id.register_btn_getVerificationCode)
    Button registerBtnGetVerificationCode;
    @Bind(R.id.register_btn_register)
    Button registerBtnRegister;
    @Bind(R.id.register_tv_login)
    TextView registerTvLogin;
    @Bind(R.id.register_edit_verificationCode)
    EditText registerEditVerificationCode;
    @Bind(R.id.register_edt_username)
    EditText registerEdtUsername;
    @Bind(R.id.register_edit_password)
    EditText registerEditPassword;
    @Bind(R.id.register_img_logo)
    ImageView registerImgLogo;

    @Bind(R.id.register_cb_agreement)
    CheckBox registerCbAgreement;
    @Bind(R.id.register_txt_agreementLabel)
    TextView registerTxtAgreementLabel;
    @Bind(R.id.register_txt_agreement)
    TextView registerTxtAgreement;

    @Bind(R.id.register_img_eye)
    ImageView registerImgEye;
    @Bind(R.id.register_ll_eye)
    RelativeLayout registerLlEye;

    ApiClient apiClient;
    private ClickListener clickListener;
    /**
     * Set from getIntent in initData and later retargeted with setClass, so any extras the
     * activity was launched with travel on to WeiXinBindActivity or MainActivity.
     */
    Intent intent;


    /**
     * These are constant-valued finals, so they can serve as case labels in
     * InputWatcher.afterTextChanged. Each one tags which value a watcher updates.
     */
    private final int usernameWatcherId = 11;
    private final int verifyCodeWatcherId = 12;
    private final int passwordWatcherId = 13;

    /**
     * Request code for the agreement screen; onActivityResult ticks the agreement box whenever a
     * result for this code comes back.
     */
    private final int agreementRequestCode = 20;


    /**
     * Copied from the username field on every edit and validated before both the code request and
     * registration.
     */
    private String mobileNo;

    /**
     * Read straight from the username field when a code is requested, and used as the phone number
     * in the isregister query and in the code-request URL.
     */
    private String username;
    /**
     * 验证码
     */
    private String verifyCode;
    private String password;
    /**
     * With this true, the first eye click switches the field to plain text and flips it to false;
     * the next click masks the text again and flips it back.
     */
    private boolean passwordVisible = true;

    AuthCodeCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity_layout);
        // Binding comes before super.init so the view fields are already set by then.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        apiClient = new ApiClient(this);
        intent = getIntent();

        clickListener = new ClickListener();
        // A 60,000 ms countdown tied to the get-code button.
        countDown = new AuthCodeCountDown(60 * 1000, registerBtnGetVerificationCode, this, null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        registerTvLogin.setOnClickListener(clickListener);
        registerBtnRegister.setOnClickListener(clickListener);
        registerBtnGetVerificationCode.setOnClickListener(clickListener);
        // One InputWatcher per field, each tagged with its id so afterTextChanged knows which
        // value to update.
        registerEditVerificationCode.addTextChangedListener(new InputWatcher(verifyCodeWatcherId));
        registerEdtUsername.addTextChangedListener(new InputWatcher(usernameWatcherId));
        registerEditPassword.addTextChangedListener(new InputWatcher(passwordWatcherId));
        registerCbAgreement.setOnCheckedChangeListener(new RegisterCheckedListener(this));

        registerLlEye.setOnClickListener(clickListener);
        registerTxtAgreement.setOnClickListener(clickListener);

        countDown.setTimeOutChangeModeListener(new TimeOutResetMode(this));
        countDown.setOnTimeButtonMode(new TimeButtonStyle(this));
    }

    // 验证注册时输入内容是否准确
    private boolean validateRegisterInput() {
        // Returns true only when both the phone and the password pass BankCardValidator. The phone
        // is checked first, so at most one warning toast shows. An empty verification code is not
        // checked here, but updateRegisterButton keeps the button disabled while it is empty.
        boolean flag = false;
        if (!BankCardValidator.isValidMobile(mobileNo)) {
            ToastUtils.showWarning(this, "手机格式不正确");
        } else if (!BankCardValidator.isValidPassword(password)) {
            ToastUtils.showWarning(this, "密码格式不正确");
        } else {
            flag = true;
        }

        return flag;
    }

    // Activity 点击事件
    public class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id; ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.register_btn_register://用户点击注册
                    doRegister();
                    break;
                case R.id.register_tv_login://去登录
                    goToLogin();
                    break;
                case R.id.register_btn_getVerificationCode://获取验证码
                    // The get-code button does not send a code directly: it first asks the server
                    // whether the number is registered.
                    checkUsername();
                    break;
                case R.id.register_txt_agreement://跳转至注册协议
                    Intent i = new Intent(RegisterActivity.this, RegisterAgreementActivity.class);
                    // Started for a result so that onActivityResult can tick the agreement box on
                    // return.
                    startActivityForResult(i, agreementRequestCode);
                    break;
                case R.id.register_ll_eye:
                    togglePasswordVisibility();
                    break;
            }
        }
    }

    // 用户点击注册
    private void doRegister() {
        // Nothing is sent when validation fails; the warning toast is the only feedback.
        if (validateRegisterInput()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobileNo", mobileNo);
            // The password is sent through PasswordEncoder.encode, not as typed.
            params.put("loginPwd", PasswordEncoder.encode(password));
            params.put("verifyCode", verifyCode);
            // getChannel can return null, in which case the channel entry is null.
            params.put("channel", getChannel(this));
            params.put("deviceNo", LogUtils.getDeviceNo(this));

            apiClient.post(apiClient.buildUrl("register"), params,
                    new RegisterCallback(this));
        }
    }

    /**
     * 去登录
     */
    private void goToLogin() {
        // Uses a new intent, separate from the kept field, so launch extras are not carried to
        // login; this activity stays on the back stack.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * 验证手机号码
     *
     * @return 验证成功返回true
     */
    private boolean validatePhoneInput() {
        // Unlike validateRegisterInput, this separates an empty number from a malformed one,
        // giving each its own warning.
        boolean flag = false;
        if (TextUtils.isEmpty(mobileNo)) {
            ToastUtils.showWarning(this, "请输入手机号");
        } else if (!BankCardValidator.isValidMobile(mobileNo)) {
            ToastUtils.showWarning(this, "手机格式不正确");
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 将输入的用户名赋值给username，校验手机号码后查询是否已注册
     */
    private void checkUsername() {
        // mobileNo is filled from this same field by its watcher, so the value validated below and
        // the value queried are the same text.
        username = registerEdtUsername.getText().toString();
        if (validatePhoneInput()) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobileNo", username);
            apiClient.post(apiClient.buildUrl("isregister"), params,
                    new ResultCallback(this));
        }
    }

    final void sendVerifyCode() {

        try {

            // Disabling the button before the request means further taps cannot fire another
            // request until something re-enables it.
            setCodeButtonEnabled(false);
            // Milliseconds since the epoch. The same value goes into the URL path and into the
            // signature, so the two match.
            String timestamp = String.valueOf(new Date().getTime());
            String baseUrl = apiClient.buildUrl("sendvcodenew/{verifyKind}/{mobileNo}/{signStr}/{timestamp}/{vcodeToken}");
            // Fills the template: verifyKind and vcodeToken are both "1", mobileNo is the
            // username, signStr comes from buildSignature, and the device number is appended as a
            // query parameter.
            String url = baseUrl.replace("{verifyKind}", "1").replace("{mobileNo}", username)
                    .replace("{vcodeToken}", "1")
                    .replace("{signStr}", buildSignature("1", username, timestamp))
                    .replace("{timestamp}", timestamp) + "?deviceNo="+ LogUtils.getDeviceNo(this);

            LogUtils.logDebug(getClass(), "timestamp = " + timestamp);
            LogUtils.logDebug(getClass(), "signStr = " + buildSignature("1", username, timestamp));
            LogUtils.logDebug(getClass(), "url = " + url);
            apiClient.get(url,
                    new CountDownCallback(this));
        } catch (Exception e) {
            e.getMessage();
        }

    }

    // 签名：接口地址 + 时间戳摘要 + 密钥，整体再加密
    private String buildSignature(String verifyKind, String mobileNo, String timestamp) {

        // The signed text is the built URL of the path up to the phone number, then
        // PasswordEncoder.digest of the timestamp, then a fixed key string; the whole
        // concatenation then goes through PasswordEncoder.encode. For kind "1" and number N, the
        // input is buildUrl("sendvcodenew/1/N") + digest(timestamp) + key.
        String baseUrl = apiClient.buildUrl("sendvcodenew/" + verifyKind + "/" + mobileNo);
        StringBuffer signature = new StringBuffer();
        signature.append(baseUrl).append(PasswordEncoder.digest(timestamp))
                .append("YOUR_SIGN_KEY");

        return PasswordEncoder.encode(signature.toString());
    }

    void setCodeButtonEnabled(boolean enabled) {
        this.registerBtnGetVerificationCode.setEnabled(enabled);
        // When enabled, the button uses the blue selector with white text; when disabled, it uses
        // the gray background with light-gray text.
        this.registerBtnGetVerificationCode.setBackgroundResource(enabled ? R.drawable.btn_blue_selector : R.drawable.bg_corner3_gray_disable);
        this.registerBtnGetVerificationCode.setTextColor(getResources().getColor(
                enabled ? R.color.bg_white : R.color.font_light_gray));
    }

    /**
     * Only afterTextChanged does any work. It copies the whole new text into the value chosen by
     * fieldId and then recomputes the register button, so the button tracks every edit.
     */
    class InputWatcher implements TextWatcher {
        private int fieldId;

        public InputWatcher(int fid) {
            this.fieldId = fid;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (fieldId) {
                case usernameWatcherId:
                    mobileNo = s.toString();
                    break;
                case verifyCodeWatcherId:
                    verifyCode = s.toString();
                    break;
                case passwordWatcherId:
                    password = s.toString();
                    break;
            }
            updateRegisterButton();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null.
        ButterKnife.unbind(this);

        if (null != apiClient)
            apiClient.release();

        // countDown is created in initData. It is cancelled and nulled so the destroyed activity
        // keeps no running timer.
        countDown.cancel();
        countDown = null;
    }

    /**
     * Only "1" returns true, letting the caller go on. "3" adds the typed phone and password as
     * extras and opens WeiXinBindActivity; "2" and "4" open MainActivity; each of those finishes
     * this screen and returns false. Any other code, or null, returns false without navigating.
     */
    boolean handleResultCode(String respCode, String message) {//1：返回true，2、4：进入主页，3：跳转微信绑定页
        if ("1".equals(respCode)) {
            return true;
        } else if ("3".equals(respCode)) {
            intent.putExtra("mobileNo", registerEdtUsername.getText().toString());
            intent.putExtra("loginPwd", registerEditPassword.getText().toString());
            intent.setClass(RegisterActivity.this, WeiXinBindActivity.class);
            startActivity(intent);
            finish();
            return false;

        } else if ("2".equals(respCode)) {
            intent.setClass(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return false;

        } else if ("4".equals(respCode)) {
            intent.setClass(RegisterActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return false;
        }
        return false;
    }

    void saveUserInfo(String respObj) {
        // JsonUtils parses the reply into a UserInfo, which is stored in the inherited userInfo
        // holder.
        UserInfo user = JsonUtils.fromJson(respObj, UserInfo.class);
        userInfo.setUserInfo(user);
    }

    final void updateRegisterButton() {
        // The button is enabled only when phone, password and code are all non-empty and the
        // agreement box is checked; otherwise it is disabled and takes the white_30t text color.
        if (TextUtils.isEmpty(mobileNo) || TextUtils.isEmpty(password)
                || TextUtils.isEmpty(verifyCode)
                || !registerCbAgreement.isChecked()) {
            registerBtnRegister.setEnabled(false);
            registerBtnRegister.setTextColor(getResources().getColor(R.color.white_30t));
        } else {
            registerBtnRegister.setEnabled(true);
            registerBtnRegister.setTextColor(getResources().getColor(R.color.font_white));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    final void checkAwardThenEnter() {
        // An award status of "1" first posts the token to initAmount with a ProgressCallback; any
        // other status, including null, goes straight to enterMain.
        if ("1".equals(userInfo.getAwardStatus())) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("token", userInfo.getToken());
            apiClient.post(apiClient.buildUrl("initAmount"),
                    params, new ProgressCallback(this));
        } else {
            enterMain();
        }
    }

    void saveApplyProgress(ApplyProgressInfo res) {
        applyProgressInfo.setApplyProgressInfo(res);
    }

    final void enterMain() {
        ToastUtils.showSuccess(this, "登录成功");
        // Reuses the kept launch intent, so its extras travel to MainActivity; finish removes the
        // sign-up screen from the back stack.
        intent.setClass(RegisterActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /* 修改密码可见性 */
    private void togglePasswordVisibility() {
        // The eye icon and the transformation are switched together from the current flag. Plain
        // text uses HideReturnsTransformationMethod, and masked text uses
        // PasswordTransformationMethod.
        if (passwordVisible) {
            registerImgEye.setImageResource(R.mipmap.eye);
            registerEditPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            registerImgEye.setImageResource(R.mipmap.no_eye);
            registerEditPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // 光标总是出现在最后
        String pwd = registerEditPassword.getText().toString();
        // An empty field is skipped; otherwise the cursor moves after the last character, for
        // example to position 6 for a six-character password.
        if (!TextUtils.isEmpty(pwd)) {
            registerEditPassword.setSelection(pwd.length());
        }

        passwordVisible = !passwordVisible;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. The agreement screen returns 100 on both of its exits, but
        // any return for this request, even a cancelled one, ticks the box.
        if (requestCode == agreementRequestCode) {
            registerCbAgreement.setChecked(true);
        }
    }

    /**
     * Reads the channel string from the application's manifest meta-data. Returns null for a null
     * context, a missing package manager or meta-data bundle, or an absent key. An unknown package
     * name also returns null, with only its stack trace printed.
     */
    public static String getChannel(Activity context) {
        String resultData = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {

                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null) {
                        if (applicationInfo.metaData != null) {
                            resultData = applicationInfo.metaData.getString("UMENG_CHANNEL");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return resultData;
    }
}
