/*
 * Runs the username, password and captcha login step of a credit query inside
 * CreditInqueryActivity. Text watchers copy each input into username, password and verifyCode, and
 * toggle the authorize button. The captcha image is fetched on resume or on tap, and its token is
 * kept for the login request. Both network calls share one ApiClient and report through
 * RequestCallback. Its kind constant decides whether a reply refreshes the captcha or routes the
 * user to the waiting, bank-card or identity-choice fragment.
 */
package com.altevia.kkcredit.myservice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.applycreditlimit.RegCreditCheckIDCradActivity;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.CreditQuestiomAnswerEntity;
import com.altevia.kkcredit.entities.VerifyCodeImageEntity;
import com.altevia.kkcredit.my.BankCardListActivity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 查询征信： 用户名密码登录
 */
public class CreditLoginFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.edt_credit_login_username)
    EditText edtCreditLoginUsername;

    @Bind(R.id.edt_credit_login_pwd)
    EditText edtCreditLoginPwd;

    @Bind(R.id.edt_credit_login_security_code)
    EditText edtCreditLoginSecurityCode;

    @Bind(R.id.sdv_credit_login_security_code)
    SimpleDraweeView sdvCreditLoginSecurityCode;

    @Bind(R.id.btn_credit_login_authorize)
    Button btnCreditLoginAuthorize;

    @Bind(R.id.tv_credit_login_register)
    TextView tvCredtiLoginRegister;

    /**
     * Created in initData and used for both the captcha and the login request; onDestroyView
     * cancels its pending calls.
     */
    private ApiClient apiRequester;

    private Activity activity;

    /**
     * These mirror the three inputs and are kept current by FieldTextWatcher. updateButtonState
     * and the login request read these fields, not the EditTexts.
     */
    private String username = "";
    private String password = "";
    private String verifyCode = "";

    /**
     * Filled, together with vcodeUrl, from each successful captcha reply; vcodeUrl is the image
     * shown in the SimpleDraweeView.
     */
    private String vcodeStr = "";

    private String vcodeUrl = "";

    /**
     * Token from the latest successful captcha reply, replaced on every refresh. It is sent with
     * the login request beside verifyCode and put into the bundle of the next fragment.
     */
    private String vcodeToken = "";

    /**
     * Parsed login reply; openNextStep reads its question answers and content.
     */
    private CreditQuestiomAnswerEntity questionAnswerEntity;

    /**
     * The request kinds are compile-time constants, which lets RequestCallback use them as switch
     * case labels. They must stay final with constant initialisers, and their values must differ.
     */
    private final int captchaRequestKind = 1;

    private final int loginRequestKind = 2;

    /**
     * Watcher ids 1 to 3 are also constant case labels in FieldTextWatcher, so each must stay
     * final and distinct.
     */
    private final int usernameWatcherId = 1;

    private final int passwordWatcherId = 2;

    private final int securityCodeWatcherId = 3;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent. ButterKnife.bind then fills the @Bind fields through the
        // generated CreditLoginFragment$$ViewBinder before super.init receives the same view.
        View view = inflater.inflate(R.layout.creditloginfragment_layout, null);
        ButterKnife.bind(CreditLoginFragment.this, view);
        super.init(getActivity(), view);

        return view;
    }

    @Override
    protected void initData() {
        super.initData();

        activity = getActivity();
        // The client is built from the host activity, so it is created here; at field
        // initialisation getActivity would still return null.
        apiRequester = new ApiClient(activity);
    }

    // 加载验证码
    private void loadVerifyCode() {
        // The image stays disabled until RequestCallback re-enables it on success or error, so
        // taps during a fetch start no second request.
        sdvCreditLoginSecurityCode.setClickable(false);
        sdvCreditLoginSecurityCode.setEnabled(false);
        String uriString = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        sdvCreditLoginSecurityCode.setImageURI(Uri.parse(uriString));

        Animation loadAnim = AnimationUtils.loadAnimation(activity, R.anim.security_code_loading);
        LinearInterpolator interpolator = new LinearInterpolator();
        loadAnim.setInterpolator(interpolator);
        sdvCreditLoginSecurityCode.startAnimation(loadAnim);

        Map<String, Object> requestInfo = new HashMap<>();
        requestInfo.put("vcodeKind", 3);

        // The captcha fetch runs without the loading display; the authorize click turns it back
        // on.
        apiRequester.setShowLoading(false);
        String methodName = apiRequester.getUrl("getcode");
        apiRequester.post(methodName, requestInfo, new RequestCallback(captchaRequestKind));
    }

    @Override
    public void onResume() {
        super.onResume();
        // setInputsEnabled(true) runs before loadVerifyCode, which disables the captcha image
        // again. In the reverse order, the image would stay clickable during the fetch.
        setInputsEnabled(true);
        loadVerifyCode();

        // Clearing the fields fires FieldTextWatcher, which resets username, password and
        // verifyCode to empty and so disables the authorize button on every resume.
        edtCreditLoginUsername.setText("");
        edtCreditLoginPwd.setText("");
        edtCreditLoginSecurityCode.setText("");
    }

    private void setInputsEnabled(boolean enabled) {
        edtCreditLoginUsername.setEnabled(enabled);
        edtCreditLoginUsername.setClickable(enabled);

        edtCreditLoginPwd.setEnabled(enabled);
        edtCreditLoginPwd.setClickable(enabled);

        edtCreditLoginSecurityCode.setEnabled(enabled);
        edtCreditLoginSecurityCode.setClickable(enabled);

        sdvCreditLoginSecurityCode.setEnabled(enabled);
        sdvCreditLoginSecurityCode.setClickable(enabled);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        sdvCreditLoginSecurityCode.setOnClickListener(this);
        btnCreditLoginAuthorize.setOnClickListener(this);
        tvCredtiLoginRegister.setOnClickListener(this);

        edtCreditLoginUsername.addTextChangedListener(new FieldTextWatcher(usernameWatcherId));
        edtCreditLoginPwd.addTextChangedListener(new FieldTextWatcher(passwordWatcherId));
        edtCreditLoginSecurityCode.addTextChangedListener(new FieldTextWatcher(securityCodeWatcherId));
    }

    /**
     * All three values must be non-empty. For example, username "a", password "b" and verifyCode
     * "" leave the button disabled with white_30t text. Typing one captcha character enables it
     * with the selector background.
     */
    private void updateButtonState() {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(verifyCode)) {
            btnCreditLoginAuthorize.setEnabled(false);
            btnCreditLoginAuthorize.setClickable(false);
            btnCreditLoginAuthorize.setTextColor(getResources().getColor(R.color.white_30t));
            btnCreditLoginAuthorize.setBackgroundResource(R.drawable.bg_corner3_green);
        } else {
            btnCreditLoginAuthorize.setEnabled(true);
            btnCreditLoginAuthorize.setClickable(true);
            btnCreditLoginAuthorize.setTextColor(getResources().getColor(R.color.font_white));
            btnCreditLoginAuthorize.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }

    /**
     * The host must be CreditInqueryActivity, otherwise the cast throws ClassCastException; the
     * bundle is passed empty.
     */
    private void openWaitAccessCodePage() {
        MyCreditWaitAccessCodeFragment waitAccessCodeFragment = new MyCreditWaitAccessCodeFragment();
        Bundle bundle = new Bundle();
        ((CreditInqueryActivity) getActivity()).replaceFragment(waitAccessCodeFragment, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending requests are cancelled before unbind sets the views to null, because the
        // callbacks write to those views. The loading flag is turned back on after loadVerifyCode
        // switched it off. apiRequester is null if initData never ran.
        if (apiRequester != null) {
            apiRequester.cancelAll();
            apiRequester.setShowLoading(true);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 刷新验证码
            case R.id.sdv_credit_login_security_code:
                loadVerifyCode();
                break;

            // 点击授权
            case R.id.btn_credit_login_authorize:

                // 关闭键盘
                LogUtils.hideKeyboard(activity, edtCreditLoginSecurityCode);

                // The request combines the watcher-held fields with vcodeToken from the last
                // captcha reply and the session token from userInfo.
                Map<String, Object> requestInfo = new HashMap<>();
                requestInfo.put("creditAccount", username);
                requestInfo.put("creditPwd", password);
                requestInfo.put("verifyCode", verifyCode);
                requestInfo.put("vcodeToken", vcodeToken);
                requestInfo.put("token", userInfo.getToken());

                // Unlike the captcha fetch, login shows the loading display; its reply is routed
                // by RequestCallback with loginRequestKind.
                apiRequester.setShowLoading(true);
                String methodName = apiRequester.getUrl("submitcreditinfoForQuery");
                apiRequester.post(methodName, requestInfo, new RequestCallback(loginRequestKind));
                break;

            case R.id.tv_credit_login_register:
                // Opens the registration flow as a new activity and leaves this fragment in place.
                Intent intent = new Intent(activity, RegCreditCheckIDCradActivity.class);
                activity.startActivity(intent);
                break;

            // 跳转体验模式
            case R.id.tv_goto_experience:
                // Opens the bank-card list with the CurrMode extra set to experience.
                Intent bankCardIntent = new Intent(activity, BankCardListActivity.class);
                bankCardIntent.putExtra("CurrMode", "experience");
                startActivity(bankCardIntent);
                break;
            default:
                break;
        }
    }

    /**
     * On success, fewer than 5 question answers lead to bank-card auth, and 5 or more lead to the
     * identity choice page with the answers and content. Otherwise the flow goes to bank-card
     * auth. For example, 3 answers open MyBankCardAuthFragment and 5 open
     * IdentityAuthChoiceFragment.
     */
    private void openNextStep(boolean noExistQuestion, String vcodeToken1) {
        BaseFragment baseFragment;
        Bundle bundle = new Bundle();
        if (noExistQuestion) {
            if (noExistQuestion && questionAnswerEntity.getQuestionAnswers().size() < 5) {
                baseFragment = new MyBankCardAuthFragment();
            } else {
                baseFragment = new IdentityAuthChoiceFragment();
                if (questionAnswerEntity != null) {
                    bundle.putSerializable("QuestiomAnswerInfo", (Serializable) questionAnswerEntity.getQuestionAnswers());
                    bundle.putString("content", questionAnswerEntity.getContent());
                }
            }
        } else {
            baseFragment = new MyBankCardAuthFragment();
        }
        // Every destination fragment receives the vcodeToken field in its bundle.
        bundle.putString("vcodeToken", vcodeToken);

        ((CreditInqueryActivity) getActivity()).replaceFragment(baseFragment, bundle);
    }

    /**
     * Copies one EditText's text into the field chosen by the watcher id given at construction,
     * then recomputes the button state. Only afterTextChanged does any work.
     */
    private class FieldTextWatcher implements TextWatcher {

        private int fieldType;

        public FieldTextWatcher(int fieldType) {
            this.fieldType = fieldType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (fieldType) {
                case usernameWatcherId:
                    username = s.toString();
                    break;

                case passwordWatcherId:
                    password = s.toString();
                    break;

                case securityCodeWatcherId:
                    verifyCode = s.toString();
                    break;

                default:
                    break;
            }

            updateButtonState();
        }
    }

    private class RequestCallback implements ResponseCallback {

        /**
         * Chooses which reply handling runs in onSuccess and onError; the constructor replaces the
         * -1 with the request kind.
         */
        int callbackType = -1;

        public RequestCallback(int callbackType) {
            this.callbackType = callbackType;
        }

        @Override
        public void onSuccess(String data) {
            switch (callbackType) {

                case captchaRequestKind:
                    // The image is re-enabled before parsing, so a null parse or a failed result
                    // still allows a retry tap.
                    sdvCreditLoginSecurityCode.setClickable(true);
                    sdvCreditLoginSecurityCode.setEnabled(true);
                    VerifyCodeImageEntity verifyCodeImageEntity = JsonUtils.fromJson(data, VerifyCodeImageEntity.class);
                    if (verifyCodeImageEntity != null) {
                        if (verifyCodeImageEntity.isOperationResult()) {
                            vcodeUrl = verifyCodeImageEntity.getVcodeUrl();
                            vcodeStr = verifyCodeImageEntity.getVcodeStr();
                            vcodeToken = verifyCodeImageEntity.getVcodeToken();
                            // Showing the server's captcha URL replaces the refresh placeholder,
                            // and clearing the animation stops its spin.
                            sdvCreditLoginSecurityCode.setImageURI(Uri.parse(vcodeUrl));
                            sdvCreditLoginSecurityCode.clearAnimation();
                        } else {
                            ToastUtils.show(activity, verifyCodeImageEntity.getDisplayInfo());
                        }
                    }
                    break;

                case loginRequestKind:
                    questionAnswerEntity = JsonUtils.fromJson(data, CreditQuestiomAnswerEntity.class);
                    if (questionAnswerEntity != null) {
                        questionAnswerEntity.isOperationResult();
                        int operationStatus = questionAnswerEntity.getOperationStatus();
                        // When operationResult is false, status 1 reloads the captcha and shows
                        // the server message, and status 2 opens the access-code wait page. Any
                        // other status calls openNextStep(false), which picks
                        // MyBankCardAuthFragment. For example, a false result with status 3 goes
                        // to bank-card auth. A true result calls openNextStep(true), where the
                        // number of answers decides the page.
                        if (!questionAnswerEntity.isOperationResult()) {
                            if (1 == operationStatus) {
                                loadVerifyCode();
                                ToastUtils.show(activity, questionAnswerEntity.getDisplayInfo());
                            } else if (2 == operationStatus) {
                                openWaitAccessCodePage();
                            } else {
                                openNextStep(questionAnswerEntity.isOperationResult(), vcodeToken);
                            }
                        } else {
                            openNextStep(questionAnswerEntity.isOperationResult(), vcodeToken);
                        }
                    }
                    break;

                default:
                    break;

            }
        }

        @Override
        public void onError(String data) {
            switch (callbackType) {
                // Only the captcha call has UI to restore here: the image becomes tappable again
                // and stops spinning. A login error leaves the fields as they are.
                case captchaRequestKind:
                    sdvCreditLoginSecurityCode.setClickable(true);
                    sdvCreditLoginSecurityCode.setEnabled(true);
                    sdvCreditLoginSecurityCode.clearAnimation();
                    break;

                case loginRequestKind:
                    break;

                default:
                    break;
            }

            // Any non-null error text is shown as a toast, and every error, null included, is
            // logged with this callback's class.
            if (data != null) {
                ToastUtils.showError(activity, data);
            }

            LogUtils.log(getClass(), "printMe=" + data);
        }

    }

}
