/*
 * Drives a phone-authentication form where the user enters a mobile number and service password,
 * plus a picture code or SMS code when those rows are shown. Text watchers copy each field into a
 * member string and re-evaluate the submit button. Losing focus on a valid number, or tapping the
 * picture code, posts mobileAuthInit. Submit posts mobileAuthLogin once init data is present.
 * onAuthResult dispatches on a step string: it moves to the wait screen, posts mobileSendCode, or
 * opens a dialog whose dynamic or query code is sent by submitDynamicCode. All requests share the
 * ApiClient made in initData.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.InitMobileAuthInfo;
import com.altevia.kkcredit.entities.PhoneAuthInfo;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;
import com.altevia.kkcredit.view.NoticeDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import android.support.annotation.Nullable;

public class PhoneAuthFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.auth_img_info)
    ImageView authImgInfo;
    @Bind(R.id.auth_txt_phoneNum)
    TextView authTxtPhoneNum;
    @Bind(R.id.auth_edt_phoneNum)
    EditText authEdtPhoneNum;
    @Bind(R.id.auth_txt_pwd)
    TextView authTxtPwd;
    @Bind(R.id.auth_edt_pwd)
    EditText authEdtPwd;
    @Bind(R.id.auth_btn_submit)
    Button authBtnSubmit;
    @Bind(R.id.auth_txt_forget)
    TextView authTxtForget;
    @Bind(R.id.auth_ll_interceptTips)
    LinearLayout authLlInterceptTips;
    @Bind(R.id.auth_ll_main)
    LinearLayout authLlMain;
    @Bind(R.id.auth_rl_vertificationCode)
    RelativeLayout authRlVertificationCode;
    @Bind(R.id.auth_edt_vertification_code)
    EditText authEdtVertificationCode;
    @Bind(R.id.auth_img_vertificationCode)
    SimpleDraweeView authImgVertificationCode;
    @Bind(R.id.auth_iv_question_mark)
    ImageView authIvQuestionMark;
    @Bind(R.id.auth_rl_smsCode)
    RelativeLayout authRlSmsCode;
    @Bind(R.id.auth_edt_smsCode)
    EditText authEdtSmsCode;
    @Bind(R.id.auth_btn_smsCode)
    Button authBtnSmsCode;

    /**
     * Created in initData and used for every request in this class; onDestroyView cancels whatever
     * is still pending on it.
     */
    private ApiClient apiClient;

    /**
     * 手机号，服务密码，图片验证码，手机验证码
     */
    String phoneNum;
    /**
     * Together with phoneNum, these hold the latest text that FieldTextWatcher copied on each
     * edit, rather than being read from the EditTexts at send time. They stay null until their
     * field first changes, and TextUtils.isEmpty treats null the same as empty.
     */
    private String servicePwd, vertificationCode, smsCode;

    /**
     * Supplies website and mobileToken. The login, dynamic-code, picture-code and SendSMS paths
     * dereference it directly; only the submit click checks it for null first.
     */
    InitMobileAuthInfo initAuthInfo;

    /**
     * 验证码弹框中获取验证码按钮的倒计时
     */
    AuthCodeCountDown picCountDown;
    /**
     * Holds the most recently shown code dialog; each showVerifyDialog call replaces it.
     */
    AlertDialog dialog;
    /**
     * 短信验证码倒计时
     */
    AuthCodeCountDown smsCountDown;

    /**
     * These are constant variables, so they can be case labels in FieldTextWatcher's switch,
     * telling which field a watcher instance tracks.
     */
    private final int stepPhone = 1, stepPwd = 2, stepVerCode = 3, stepSmsCode = 4;

    /**
     * Set only when submit is pressed before init data exists, marking that the following
     * mobileAuthInit came from submit rather than from focus loss or a picture-code tap.
     */
    boolean pendingInit = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding runs before super.init, so the bound fields are already set when the base
        // class's init step runs.
        View v = inflater.inflate(R.layout.phoneauth_fragment_layout, null);
        ButterKnife.bind(this, v);
        super.init(getActivity(), v);
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        apiClient = new ApiClient(getActivity());
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        // The phone field gets both a watcher and the focus listener: the watcher tracks its
        // value, while losing focus is what triggers mobileAuthInit.
        super.initListeners();
        authBtnSubmit.setOnClickListener(this);
        authTxtForget.setOnClickListener(this);
        authEdtPhoneNum.addTextChangedListener(new FieldTextWatcher(stepPhone));
        authEdtPwd.addTextChangedListener(new FieldTextWatcher(stepPwd));
        authLlInterceptTips.setOnTouchListener(new ConsumeTouchListener(this));
        authEdtPhoneNum.setOnFocusChangeListener(this);
        authEdtVertificationCode.addTextChangedListener(new FieldTextWatcher(stepVerCode));
        authImgVertificationCode.setOnClickListener(this);
        authIvQuestionMark.setOnClickListener(this);
        authEdtSmsCode.addTextChangedListener(new FieldTextWatcher(stepSmsCode));
    }

    @Override
    public void onResume() {
        super.onResume();
        // applyProgressInfo is inherited from the base class. The form is enabled only when the
        // identity auth status equals "3". A null progress object, null identity info or any other
        // status shows the intercept overlay and disables the main layout. This is rechecked on
        // every resume.
        if (applyProgressInfo!=null
                && applyProgressInfo.getIdentityInfo()!=null
                && "3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus())) {
            authLlInterceptTips.setVisibility(View.GONE);
            authLlMain.setEnabled(true);
        } else {
            authLlInterceptTips.setVisibility(View.VISIBLE);
            authLlMain.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled once the views are unbound. The null check covers
        // apiClient never having been created.
        ButterKnife.unbind(this);
        if (apiClient != null)
            apiClient.cancelAll();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auth_iv_question_mark:
                SpannableStringBuilder ssb = new SpannableStringBuilder("手机服务密码是指用户用于登录手机网上营业厅的密码，" +
                        "用来查询办理手机业务。若您忘记，可点击忘记服务密码。");
                ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.register_tv_green));
                // The text ends with "忘记服务密码。": length-7 is the index of 忘, and length-1 stops
                // before the final 。. So only the six characters 忘记服务密码 are colored green.
                ssb.setSpan(greenSpan, ssb.length()-7, ssb.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                NoticeDialog.showDiyDialog(getActivity(), "温馨提示", ssb, true, true, null);
                break;
            case R.id.auth_img_vertificationCode:
                // 点击图片验证码
                requestMobileAuthInit();
                break;
            case R.id.auth_btn_submit:
                // validatePhone shows its own toast on failure. If init data is present, login is
                // posted now; otherwise pendingInit is set and init is requested, so an early tap
                // never dereferences a null initAuthInfo.
                if (validatePhone()) {
                    LogUtils.hideSoftInput(getActivity(), authEdtPwd);
                    if (initAuthInfo != null)
                        requestMobileAuthLogin();
                    else {
                        pendingInit = true;
                        requestMobileAuthInit();
                    }
                }
                break;
            case R.id.auth_txt_forget:
                // 跳转到忘记服务密码
                startActivity(new Intent(getActivity(), ForgetServicePwdActivity.class));
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Acts only when the phone field loses focus while its view still exists. An empty field
        // skips validatePhone and its toast, and an empty or invalid number hides both code rows.
        // For a valid number, && binds tighter than ||: init is requested when the SMS row is
        // hidden, or when it is visible and its button reads "重新获取". A visible row with any other
        // button text sends nothing.
        if (!hasFocus && authEdtPhoneNum != null) {
            if (!TextUtils.isEmpty(authEdtPhoneNum.getText().toString()) && validatePhone()) {
                if (authRlSmsCode.getVisibility() == View.GONE ||
                        authRlSmsCode.getVisibility() == View.VISIBLE && "重新获取".equals(authBtnSmsCode.getText())) {
                    requestMobileAuthInit();
                }
            } else {
                authRlVertificationCode.setVisibility(View.GONE);
                authRlSmsCode.setVisibility(View.GONE);
            }
        }
    }

    class FieldTextWatcher implements TextWatcher {

        private int fieldId;

        public FieldTextWatcher(int fieldId) {
            this.fieldId = fieldId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the new text into the member for this watcher's field, then re-evaluates the
            // submit button, so the button follows every edit in any of the four fields.
            switch (fieldId) {
                case stepPhone:
                    phoneNum = s.toString();
                    break;
                case stepPwd:
                    servicePwd = s.toString();
                    break;
                case stepVerCode:
                    vertificationCode = s.toString();
                    break;
                case stepSmsCode:
                    smsCode = s.toString();
                    break;
            }
            updateSubmitButton();
        }
    }

    /**
     * The number is read straight from the EditText rather than from phoneNum; the token comes
     * from the UserInfo singleton.
     */
    final void requestMobileAuthInit() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("mobileNo", authEdtPhoneNum.getText().toString());
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("mobileAuthInit"), params, new AuthInitCallback(this));
    }

    /**
     * 开始短信验证码倒计时
     */
    final void startSmsCountDown() {
        // The countdown runs for one minute on authBtnSmsCode, with the button disabled from the
        // start. A new click listener is attached for resending. Each call makes a new countdown
        // and replaces the field.
        smsCountDown = new AuthCodeCountDown(DateUtils.MINUTE_IN_MILLIS, authBtnSmsCode, getActivity(), null);
        smsCountDown.setTimeOutChangeModeListener(new ResendButtonModeChanger(this));
        smsCountDown.setOnTimeButtonMode(new SmsCountDownButtonModeChanger(this));
        smsCountDown.start();
        setButtonEnabled(authBtnSmsCode, false);
        authBtnSmsCode.setOnClickListener(new PhoneAuthSendCodeClickListener(this));
    }

    /**
     * 更新提交按钮状态
     */
    final void updateSubmitButton() {
        // Example: phone and password filled, verification row visible but its code empty, gives a
        // disabled button. Hiding that row, with the SMS row hidden or filled, enables it.
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(servicePwd)
                || authRlVertificationCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(vertificationCode)
                || authRlSmsCode.getVisibility() == View.VISIBLE && TextUtils.isEmpty(smsCode)) {
            authBtnSubmit.setEnabled(false);
            authBtnSubmit.setTextColor(getResources().getColor(R.color.white_30t));
            authBtnSubmit.setBackgroundResource(R.drawable.bg_corner3_green);
        } else {
            authBtnSubmit.setEnabled(true);
            authBtnSubmit.setTextColor(getResources().getColor(R.color.font_white));
            authBtnSubmit.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }

    private boolean validatePhone() {
        // Returns false, with a toast, for any number isMobileNo rejects.
        if (!BankCardValidator.isMobileNo(phoneNum)) {
            ToastUtils.show(getActivity(), "手机格式不正确");
            return false;
        }
        return true;
    }

    final void requestMobileAuthLogin() {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("mobileNo", phoneNum);
        params.put("servicePwd", servicePwd);
        params.put("token", userInfo.getToken());
        params.put("website", initAuthInfo.getWebsite());
        params.put("mobileToken", initAuthInfo.getMobileToken());
        // Codes for hidden rows are sent as empty strings, so text left in a hidden field is not
        // submitted. The token here comes from the inherited userInfo field, and initAuthInfo must
        // be non-null.
        params.put("vercode", authRlVertificationCode.getVisibility() == View.VISIBLE ? vertificationCode : "");
        params.put("smscode", authRlSmsCode.getVisibility() == View.VISIBLE ? smsCode : "");
        apiClient.post(apiClient.getUrl("mobileAuthLogin"), params, new MobileLoginCallback(this));
    }

    public void onAuthResult(String step, String mobileCode) {
        // Dispatches on the step: "Query" goes to the wait screen and updates progress. "CheckSMS"
        // and "SendSMSAndVercode" open the dialog in dynamic-code mode. "SendSMS" posts
        // mobileSendCode. "CheckQueryCode" opens the dialog in query-code mode. Any other step
        // does nothing.
        if ("Query".equals(step)) {
            navigateToWait();
            // 更新进度
            applyProgressInfo = ApplyProgressInfo.getInstance();
            // applyProgressInfo is replaced by the singleton before its mobile-auth status is set
            // to "2". The cast requires the host activity to be an ApplyCreditLimitActivity.
            applyProgressInfo.getMobileAuth().setAuthStatus("2");
            ((ApplyCreditLimitActivity)getActivity()).refreshAuthStatus();
        } else if ("CheckSMS".equals(step) || "SendSMSAndVercode".equals(step)) {
            // 弹框输入验证码
            showVerifyDialog(mobileCode, false);
        } else if ("SendSMS".equals(step)) {
            // 获取短信验证码
            UserInfo userInfo = UserInfo.getInstance();
            Map<String, Object> params = new HashMap<>();
            params.put("mobileToken", initAuthInfo.getMobileToken());
            params.put("mobileNo", phoneNum);
            params.put("website", initAuthInfo.getWebsite());
            params.put("token", userInfo.getToken());
            apiClient.post(apiClient.getUrl("mobileSendCode"), params, new SendSmsCallback(this));
        } else if ("CheckQueryCode".equals(step)) {
            // 弹框输入查询码
            showVerifyDialog(mobileCode, true);
        }
    }

    private void showVerifyDialog(String url, final boolean isQueryCode) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View v = inflater.inflate(R.layout.sms_pic_vertify_dialog_layout, null);
        TextView tvTitle = v.findViewById(R.id.tv_title);
        EditText edSmsCode = v.findViewById(R.id.edt_sms_code);
        Button btnGetCode = v.findViewById(R.id.btn_get_code);
        RelativeLayout rlPicCode = v.findViewById(R.id.rl_pic_code);
        EditText edtPicCode = v.findViewById(R.id.edt_pic_code);
        SimpleDraweeView imgPicCode = v.findViewById(R.id.img_pic_code);
        Button btnCancel = v.findViewById(R.id.btn_cancel);
        Button btnSure = v.findViewById(R.id.btn_sure);
        tvTitle.setText(isQueryCode ? "请输入查询码"
                : "请输入" + LogUtils.formatPhone(phoneNum) + "收到的验证码");
        edSmsCode.setHint(isQueryCode ? "输入查询码" : "输入手机动态码");
        btnGetCode.setVisibility(isQueryCode ? View.GONE : View.VISIBLE);
        // The mobileCode from onAuthResult serves as the image source. Any non-empty value other
        // than "none" is decoded into a bitmap and shows the picture row; otherwise the row is
        // hidden.
        if (!TextUtils.isEmpty(url) && !"none".equals(url)) {
            rlPicCode.setVisibility(View.VISIBLE);
            imgPicCode.setImageBitmap(LogUtils.decodeBitmap(url));
        } else
            rlPicCode.setVisibility(View.GONE);
        // Query-code mode hides the get-code button and starts no countdown. Dynamic-code mode
        // disables that button for one minute.
        if (!isQueryCode) {
            // 开始获取验证码按钮倒计时
            picCountDown = new AuthCodeCountDown(DateUtils.MINUTE_IN_MILLIS, btnGetCode, getActivity(), null);
            picCountDown.setTimeOutChangeModeListener(new AuthCodeResendModeChanger(this));
            picCountDown.setOnTimeButtonMode(new CountDownButtonModeChanger(this));
            picCountDown.start();
            setButtonEnabled(btnGetCode, false);
            btnGetCode.setOnClickListener(new SendCodeClickListener(this, btnGetCode, rlPicCode, imgPicCode));
        }
        // Outside touches do not close the dialog, and the dismiss listener receives isQueryCode.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(v);
        btnCancel.setOnClickListener(new CancelDialogClickListener(this));
        btnSure.setOnClickListener(new SubmitAuthClickListener(this, edSmsCode, edtPicCode, isQueryCode, rlPicCode));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new AuthDialogDismissListener(this, isQueryCode));
        dialog.show();
    }

    void submitDynamicCode(String sms, String picCode, boolean isQueryCode) {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("mobileToken", initAuthInfo.getMobileToken());
        params.put("mobileNo", phoneNum);
        // The entered code fills exactly one of queryCode and dynamicCode, and the other is sent
        // empty. Example: query mode with "1234" sends queryCode=1234 and dynamicCode="".
        if (isQueryCode) {
            params.put("queryCode", sms);
            params.put("dynamicCode", "");
        } else {
            params.put("queryCode", "");
            params.put("dynamicCode", sms);
        }
        params.put("website", initAuthInfo.getWebsite());
        params.put("vercode", picCode);
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("submitDynamicCode"), params, new NextStepCallback(this));
    }

    void requestSmsCodeImage(final RelativeLayout imgLayout, final SimpleDraweeView imageView) {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<>();
        params.put("mobileToken", initAuthInfo.getMobileToken());
        params.put("mobileNo", phoneNum);
        params.put("website", initAuthInfo.getWebsite());
        params.put("token", userInfo.getToken());
        // Posts to the same mobileSendCode endpoint as the SendSMS step, but hands the dialog's
        // picture row and image view to its callback.
        apiClient.post(apiClient.getUrl("mobileSendCode"), params, new VerificationImageCallback(this, imgLayout, imageView));
    }

    void setButtonEnabled(Button btn, boolean enabled) {
        // Enabled buttons get the blue selector and white text; disabled ones get a gray
        // background and light gray text.
        btn.setEnabled(enabled);
        btn.setBackgroundResource(enabled ? R.drawable.btn_blue_selector : R.drawable.bg_corner3_gray_disable);
        btn.setTextColor(getResources().getColor(enabled ? R.color.bg_white : R.color.font_light_gray));
    }

    private void navigateToPhoneCode(String phoneNum, String servPwd, PhoneAuthInfo phoneInfo) {
        GlobalState.authenticated = true;
        GlobalState.carrierPhoneNo = phoneNum;
        GlobalState.carrierServicePwd = servPwd;
        GlobalState.phoneAuthInfo = phoneInfo;
        PhoneCodeFragment fragment = new PhoneCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("pwd", servPwd);
        bundle.putSerializable("phoneAuthInfo", phoneInfo);
        ((ApplyCreditLimitActivity)getActivity()).switchFragment(fragment, 3002, bundle);
    }

    private void navigateToWait() {
        // The wait fragment is switched in with an empty bundle.
        PhoneAuthWaitFragment fragment = new PhoneAuthWaitFragment();
        Bundle bundle = new Bundle();
        ((ApplyCreditLimitActivity)getActivity()).switchFragment(fragment, 3002, bundle);
    }

    private boolean checkPhoneInput() {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.show(getActivity(), "请输入手机号");
            return false;
        }
        if (!BankCardValidator.isMobileNo(phoneNum)) {
            ToastUtils.show(getActivity(), "手机格式不正确");
            return false;
        }
        return true;
    }

    private void requestResetPwd() {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("mobileNo", phoneNum);
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("resetsevpwd"), params, new PhoneAuthCallback(this));
    }

    @Override
    public void onDestroy() {
        // Stops the SMS countdown, which was given authBtnSmsCode, before base teardown and drops
        // the reference. The null check covers a countdown that never started.
        if (smsCountDown != null) {
            smsCountDown.cancel();
            smsCountDown = null;
        }
        super.onDestroy();
    }
}
