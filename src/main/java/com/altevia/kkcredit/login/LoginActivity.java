/*
 * Runs the password login screen: the user enters a phone number and password, and a tap on the
 * login button validates them and posts them to the login endpoint through ApiClient.
 * LoginResponseCallback handles the reply by calling handleLoginStatus, saveUserInfo and
 * checkAwardThenEnter in turn. checkAwardThenEnter either enters MainActivity at once or first
 * fetches amount data through AmountResponseCallback. The forgot-password link checks registration
 * through PhoneCheckCallback, and UsernameWatcher rewrites the username field while it shows a
 * masked stored number. These helpers share the activity's package fields loginName, intent and
 * inputSequence, as well as the bound views.
 */
package com.altevia.kkcredit.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.AdvertisementInfo;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.register.RegisterActivity;
import com.altevia.kkcredit.register.WeiXinBindActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PasswordEncoder;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.EditTextWithDel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**登录页面
 */
public class LoginActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.login_edt_username)
    EditTextWithDel loginEdtUsername;
    @Bind(R.id.login_edt_password)
    EditText loginEdtPassword;
    @Bind(R.id.login_btn)
    Button loginBtn;
    @Bind(R.id.login_tv_register)
    TextView loginBtnRegister;
    @Bind(R.id.login_tv_forget)
    TextView loginBtnForget;
    @Bind(R.id.login_img_eye)
    ImageView loginImgEye;
    @Bind(R.id.login_rl_eye)
    RelativeLayout loginRlEye;
    @Bind(R.id.cb_remember_acount_pws)
    CheckBox cbRememberAccoutPws;
    @Bind(R.id.tv_versionName)
    TextView tvVersionName;
    /**
     * This is the phone number sent in requests. initViews loads it from preferences, and a click
     * replaces it with the field text when the field holds no '*'. UsernameWatcher clears it once
     * the user edits a masked number.
     */
    String loginName;
    Boolean autoLogin;
    /**
     * The intent this activity was started with. It is retargeted with setClass for every screen
     * launched from here, so extras put on it earlier travel along to later screens.
     */
    Intent intent;
    private ApiClient apiClient;
    private String password;
    /**
     * saveUserInfo fills token and awardStatus from the login reply and checkAwardThenEnter reads
     * them, so saveUserInfo must run first.
     */
    private String token = "";
    private String awardStatus = "";
    /**
     * True means the password is hidden and the next tap on the eye will show it.
     * togglePasswordVisibility flips the flag after each switch.
     */
    private boolean passwordVisible = true;
    /**
     * This list is sent to MainActivity as a Serializable extra in enterMain; the cast works
     * because it is an ArrayList.
     */
    private List<AdvertisementInfo> adList = new ArrayList<>();
    /**
     * Holds the latest text seen by UsernameWatcher.onTextChanged, so that afterTextChanged can
     * cut off the masked prefix.
     */
    CharSequence inputSequence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_layout);
        // The view fields are filled here, and every method below that touches a view relies on
        // this having run first.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        intent = getIntent();
        apiClient = new ApiClient(this);
        initPage();
        //焦点切换
        loginEdtUsername.setTmpEditText(loginEdtPassword);
        // Shows versionName and versionCode joined by a dot; for example, "1.2" and 5 give
        // "1.2.5".
        tvVersionName.setText(LogUtils.getVersionName(this)+"."+LogUtils.getVersionCode(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        loginName = PreferenceHelper.getInstance(this).getString("loginName", "");
        autoLogin = PreferenceHelper.getInstance(this).getBoolean("autoLogin", false);
        LogUtils.log(this.getClass(), "username="+loginName);
        // A stored number is shown masked while the full number stays in loginName. onClick keeps
        // loginName as long as the field still contains a '*'.
        if (!TextUtils.isEmpty(loginName)) {
            loginEdtUsername.setText(LogUtils.maskPhone(loginName));
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        //设置默认的CheckBox为选中状态
        cbRememberAccoutPws.setChecked(true);
        loginBtn.setOnClickListener(this);
        loginBtnRegister.setOnClickListener(this);
        loginBtnForget.setOnClickListener(this);
        loginRlEye.setOnClickListener(this);
        // The watcher discards the masked number as soon as the user types into the field.
        loginEdtUsername.addTextChangedListener(new UsernameWatcher(this));
    }

    /**
     * The page opens with the password hidden and the eye closed, so the first tap on the eye
     * reveals it (passwordVisible starts true).
     */
    private void initPage() {
        loginImgEye.setImageResource(R.mipmap.no_eye);
        loginEdtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * 登录
     */
    private void doLogin() {
        // Sends the encoded password, the device id and loginMode 1, and LoginResponseCallback
        // handles the reply. It expects loginName and password to have been set by onClick and
        // checked by validateLoginInput.
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("deviceNo", LogUtils.getDeviceId(this));
        params.put("loginPwd", PasswordEncoder.encode(password));
        params.put("loginMode", 1);
        apiClient.post(apiClient.getUrl("login"), params, new LoginResponseCallback(this));
    }
    /**
     * Runs after saveUserInfo has filled token and awardStatus. Any status other than "1", null
     * included, goes straight to enterMain. With "1", enterMain waits until the initAmount reply
     * parses.
     */
    final void checkAwardThenEnter() {
        //awardStatus为1时，先获取提额数据
        if ("1".equals(this.awardStatus)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            apiClient.post(apiClient.getUrl("initAmount"), params, new AmountResponseCallback(this));
        } else {
            enterMain();
        }
    }

    /**
     * Passes the parsed progress to the inherited applyProgressInfo holder through its setter.
     */
    void setApplyProgress(ApplyProgressInfo applyProgressInfo){
        this.applyProgressInfo.setApplyProgressInfo(applyProgressInfo);
    }

    /**
     * Adds the local login name, the current time in milliseconds and a false signing flag to the
     * parsed user record, then hands it to the inherited userInfo holder. It also keeps the token
     * and award status for checkAwardThenEnter.
     */
    void saveUserInfo(String response){
        UserInfo userInfo = JsonUtils.fromJson(response, UserInfo.class);
        userInfo.setLoginName(loginName);
        userInfo.setLoginTime(System.currentTimeMillis());
        userInfo.setIsSigning(false);
        this.token = userInfo.getToken();
        this.awardStatus = userInfo.getAwardStatus();
        this.userInfo.setUserInfo(userInfo);
    }


     @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The field text replaces loginName when no number is stored or when the text has
                // no '*'. While the field still shows the masked stored number, loginName keeps
                // the full number.
                if (TextUtils.isEmpty(loginName)||loginEdtUsername.getText().toString().indexOf("*")==-1){
                    loginName=loginEdtUsername.getText().toString();
                }
                password = loginEdtPassword.getText().toString();
                if (validateLoginInput()) {
                    doLogin();
                }
                break;
            case R.id.login_tv_forget:
                if (TextUtils.isEmpty(loginName)||loginEdtUsername.getText().toString().indexOf("*")==-1){
                    loginName=loginEdtUsername.getText().toString();
                }
                if (validatePhone()) {
                    checkPhoneRegistered();
                }
                break;
            case R.id.login_tv_register:
                // The incoming intent is reused, so any extras it already carries go to
                // RegisterActivity too.
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.login_rl_eye:
                togglePasswordVisibility();
                break;
        }

    }


    /**
     * Maps the server's loginStatus. Only "1" returns true, which lets the caller save the
     * session. "3" passes the number and password to WeiXinBindActivity and closes this screen.
     * "2" and "4" show the server's displayInfo. Any other value, null included, does nothing and
     * returns false.
     */
    boolean handleLoginStatus(String loginStatus, String info) {
        boolean loginSuccess = false;
        //登录成功
        if ("1".equals(loginStatus)) {
            loginSuccess = true;
        //绑定微信
        } else if ("3".equals(loginStatus)) {
            // WeiXinBindActivity posts these two extras (the password in plain text, it encodes it).
            intent.putExtra("mobileNo", loginName);
            intent.putExtra("loginPwd", password);
            intent.setClass(this, WeiXinBindActivity.class);
            startActivity(intent);
            finish();
        //登录失败
        } else if ("2".equals(loginStatus)) {
            ToastUtils.showToast(this, info);
        } else if ("4".equals(loginStatus)) {
            ToastUtils.showToast(this, info);
        }
        return loginSuccess;
    }

    /**
     * Both paths of checkAwardThenEnter end here. finish removes the login screen from the back
     * stack, so Back does not return to it.
     */
    final void enterMain() {
        ToastUtils.showToast(this, "登录成功");
        Bundle b=new Bundle();
        b.putSerializable("adList", (Serializable) adList);
        intent.setClass(this, MainActivity.class).putExtras(b);
        startActivity(intent);
        finish();
    }

    /**
     * Checks for an empty number, then an empty password, then the phone format, and shows only
     * the first failing tip. For example, an empty number with an empty password shows only the
     * number prompt.
     */
    private boolean validateLoginInput() {
        boolean validateResult;
        if (TextUtils.isEmpty(loginName)) {
            validateResult = false;
            ToastUtils.showTip(this, "请输入注册手机号");
        }  else if (TextUtils.isEmpty(password)) {
            validateResult = false;
            ToastUtils.showTip(this, "请输入登录密码");
        }  else if (!BankCardValidator.isPhoneNumber(loginName)) {
            validateResult = false;
            ToastUtils.showTip(this, "手机号格式不正确");
        } else {
            validateResult = true;
        }
        return validateResult;
    }
    /**
     * Does the same checks as validateLoginInput but without the password step, for the
     * forgot-password path.
     */
    private boolean validatePhone() {
        boolean validateResult;
        if (TextUtils.isEmpty(loginName)) {
            validateResult = false;
            ToastUtils.showTip(this, "请输入注册手机号");
        } else if (!BankCardValidator.isPhoneNumber(loginName)) {
            validateResult = false;
            ToastUtils.showTip(this, "手机号格式不正确");
        } else {
            validateResult = true;
        }
        return validateResult;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and passed to App.exitOnBackPress instead of closing the activity,
        // while other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            App.getInstance().exitOnBackPress(this);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    private void togglePasswordVisibility() {
        //open eye
        if (this.passwordVisible) {
            loginImgEye.setImageResource(R.mipmap.eye);
            loginEdtPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            //close eye
            loginImgEye.setImageResource(R.mipmap.no_eye);
            loginEdtPassword.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        //让光标停在末尾，而不是最左边
        CharSequence charSequence = loginEdtPassword.getText().toString();
        if (!TextUtils.isEmpty(charSequence)) {
            loginEdtPassword.setSelection(charSequence.length());
        }

        // The flag is flipped after the switch, so it describes the next action rather than the
        // current state.
        this.passwordVisible = !this.passwordVisible;
    }

    /**
     * Asks whether loginName is registered. PhoneCheckCallback then either opens password recovery
     * or shows the server's message.
     */
    private void checkPhoneRegistered() {
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", loginName);
        apiClient.post(apiClient.getUrl("isregister"), params, new PhoneCheckCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // apiClient is created only in initData, hence the null check before releasing it.
        if (apiClient != null) {
            apiClient.release();
        }
    }
}
