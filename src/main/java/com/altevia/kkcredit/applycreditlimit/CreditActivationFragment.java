/*
 * Runs the credit-report login step: the user types an account, a password and an image captcha,
 * and the form is submitted to the server. onResume reads the inherited applyProgressInfo to
 * decide whether the inputs are usable, and if they are, it fetches a new captcha. InputWatcher
 * copies each field into a string on every edit, and updateLoginButton enables submission only
 * when all three strings are non-empty. RequestCallback handles both requests by step number: the
 * captcha reply stores the token that the submission sends, and the submission reply reloads the
 * captcha or opens the waiting, question or bank-card page.
 */
package com.altevia.kkcredit.applycreditlimit;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.CreditQuestiomAnswerEntity;
import com.altevia.kkcredit.entities.VerifyCodeImageEntity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 征信登录页面
 * 
 */
public class CreditActivationFragment extends BaseFragment implements
        View.OnClickListener {

    /**
     * Copies of the three inputs, rewritten by InputWatcher on every edit; an empty value keeps
     * the submit button disabled.
     */
    private String creditAccount = "";
    private String creditPwd = "";
    private String verifyCode = "";
    
    /**
     * Filled from a successful captcha reply; outside that callback only vcodeToken is read, by
     * the submission and by openNextPage, and it stays empty until a captcha reply succeeds.
     */
    private String vcodeStr = "";
    private String vcodeUrl = "";
    private String vcodeToken = "";
    private ApiClient requestManager;
    private Activity activity;

    /**
     * The most recent parsed submission reply; openNextPage reads its question list and content.
     */
    private CreditQuestiomAnswerEntity questionAnswer;

    /**
     * Request kinds given to RequestCallback: firstStep for the captcha fetch, secondStep for the
     * credit-info submission.
     */
    private final int firstStep = 1;
    private final int secondStep = 2;
    
    /**
     * Field codes given to InputWatcher: 1 for the account, 2 for the password, 3 for the captcha.
     */
    private final int firstMode = 1;
    private final int secondMode = 2;
    private final int thirdMode = 3;
    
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
    @Bind(R.id.ll_credit_login_register)
    LinearLayout llCreditLoginRegister;
    @Bind(R.id.tv_credit_login_not_enable)
	TextView tvCreditLoginNotEnable;
    @Bind(R.id.ll_credit_login_not_enable)
	LinearLayout llCreditLoginNotEnable;

    public CreditActivationFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.creditactivation_fragment_layout,
                null);
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        LogUtils.log(getClass(), "xcqw  CreditActivationFragment onCreateView");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        requestManager = new ApiClient(activity);
    }

    /**
     * Disables the captcha image, shows an animated refresh icon and requests a new captcha. The
     * step-1 callback re-enables the view; on success it swaps in the returned image, and on
     * failure it stops the animation.
     */
    private void requestVerifyCode() {
        sdvCreditLoginSecurityCode.setClickable(false);
        sdvCreditLoginSecurityCode.setEnabled(false);
        String uri = "res://"
                + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        sdvCreditLoginSecurityCode.setImageURI(Uri.parse(uri));
        Animation operatingAnim = AnimationUtils.loadAnimation(activity,
                R.anim.security_code_loading);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        sdvCreditLoginSecurityCode.startAnimation(operatingAnim);

        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("vcodeKind", 3);
        // The shared loading indicator is turned off for this request; the submission turns it
        // back on before sending.
        requestManager.setShowLoading(false);
        requestManager.sendRequest(requestManager.getUrl("getcode"), paramsMap,
                new RequestCallback(firstStep));
    }
    
    
	/**
	 * Checks eligibility again on every resume, and does nothing when applyProgressInfo is null.
	 * For example, identity "3" with mobile "2" enables the form, fetches a captcha and clears the
	 * inputs. Identity "3" with mobile "1" disables the form and asks for phone authentication.
	 * Any identity status other than "3" asks for identity authentication.
	 */
	@Override
	public void onResume() {
		super.onResume();
        //身份认证或手机认证未满足条件时禁用输入并显示提示
        if(applyProgressInfo != null){
        	//身份认证状态为"3"且手机认证状态为"3"或"2"时，启用输入并刷新验证码
        	if("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus())
        			&& ("3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())
                    || "2".equals(applyProgressInfo.getMobileAuth().getAuthStatus()))
                ){
        		setInputsEnabled(true);
        		requestVerifyCode();
    			// Clearing the fields fires each InputWatcher, which empties the copied strings
    			// and disables the submit button again.
    			edtCreditLoginUsername.setText("");
    	        edtCreditLoginPwd.setText("");
    	        edtCreditLoginSecurityCode.setText("");
    	    //身份认证已通过，提示完成手机认证
        	}else if("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus())){
        		tvCreditLoginNotEnable.setText(getResources().getString(R.string.please_complete_phone_authenticate));
        		setInputsEnabled(false);
        	}else{//如果身份认证没有完成，请完成身份认证
        		tvCreditLoginNotEnable.setText(getResources().getString(R.string.please_complete_identity_authenticate));
        		setInputsEnabled(false);
        	}
        }
        
	}
	
	/**
	 * Switches the three inputs, the captcha image and the register link together, and shows the
	 * not-enabled notice exactly when they are off. The submit button is left to
	 * updateLoginButton.
	 */
	private void setInputsEnabled(boolean flag){
		edtCreditLoginUsername.setEnabled(flag);
		edtCreditLoginUsername.setClickable(flag);
        edtCreditLoginPwd.setEnabled(flag);
        edtCreditLoginPwd.setClickable(flag);
        edtCreditLoginSecurityCode.setEnabled(flag);
        edtCreditLoginSecurityCode.setClickable(flag);
        sdvCreditLoginSecurityCode.setEnabled(flag);
        sdvCreditLoginSecurityCode.setClickable(flag);
        llCreditLoginRegister.setEnabled(flag);
        llCreditLoginRegister.setClickable(flag);
        llCreditLoginNotEnable.setVisibility(flag? View.GONE: View.VISIBLE);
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
        llCreditLoginRegister.setOnClickListener(this);
        edtCreditLoginUsername.addTextChangedListener(new InputWatcher(
                firstMode));
        edtCreditLoginPwd.addTextChangedListener(new InputWatcher(secondMode));
        edtCreditLoginSecurityCode.addTextChangedListener(new InputWatcher(
                thirdMode));
    }

    /**
     * For example, with the account and password filled but the captcha empty, the button stays
     * disabled with dimmed text and the plain green background.
     */
    private void updateLoginButton() {
        if (TextUtils.isEmpty(creditAccount) || TextUtils.isEmpty(creditPwd)
                || TextUtils.isEmpty(verifyCode)) {
            btnCreditLoginAuthorize.setEnabled(false);
            btnCreditLoginAuthorize.setClickable(false);
            btnCreditLoginAuthorize.setTextColor(getResources().getColor(
                    R.color.white_30t));
            btnCreditLoginAuthorize.setBackgroundResource(R.drawable.bg_corner3_green);
        } else {
            btnCreditLoginAuthorize.setEnabled(true);
            btnCreditLoginAuthorize.setClickable(true);
            btnCreditLoginAuthorize.setTextColor(getResources().getColor(
                    R.color.font_white));
            btnCreditLoginAuthorize.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }

    /**
     * Sets the credit-verification status in the shared progress info to "2" and has the activity
     * refresh its status display. It then replaces this page with the waiting page, passing 3003
     * and an empty bundle. The casts require the host to be ApplyCreditLimitActivity.
     */
    private void openWaitAccessCode(){
		if(applyProgressInfo != null){
			applyProgressInfo.getCreditVerify().setAuthStatus("2");
		}
		((ApplyCreditLimitActivity)getActivity()).refreshAuthStatus();
		CreditWaitAccessCodeFragment waitAccessCodeFragment = new CreditWaitAccessCodeFragment();
		Bundle mBundle = new Bundle();
		((ApplyCreditLimitActivity)getActivity()).switchFragment(waitAccessCodeFragment,3003,mBundle);//显示等待授权码页面
	}
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.log(getClass(), "xcqw  CreditActivationFragment onDestroyView");
        // Pending requests are cancelled before unbind nulls the view fields, because both
        // callbacks write to those fields.
        if (requestManager != null) {
            requestManager.cancelAll();
            requestManager.setShowLoading(true);
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(getClass(), "xcqw  CreditActivationFragment onDestroy");
    }

    /** 点击事件 */
    @Override
    public void onClick(View v) {
        Map<String, Object> paramsMap;
        switch (v.getId()) {
        case R.id.sdv_credit_login_security_code:
            requestVerifyCode();
            break;
        case R.id.btn_credit_login_authorize:
            // Sends the copied inputs, the captcha token from the last successful captcha reply
            // and the user's token. The button can only be clicked once all three inputs are
            // non-empty.
            LogUtils.hideSoftInput(activity,edtCreditLoginSecurityCode);

            paramsMap = new HashMap<String, Object>();
            paramsMap.put("creditAccount", creditAccount);
            paramsMap.put("creditPwd", creditPwd);
            paramsMap.put("verifyCode", verifyCode);
            paramsMap.put("vcodeToken", vcodeToken);
            paramsMap.put("token", userInfo.getToken());
            requestManager.setShowLoading(true);
            requestManager.sendRequest(requestManager.getUrl("submitcreditinfo"),
                    paramsMap, new RequestCallback(secondStep));
            break;
        case R.id.ll_credit_login_register:
            activity.startActivity(new Intent(activity,
                    RegCreditCheckIDCradActivity.class));
            break;
        }
    }
    
    /**
     * 打开问答授权页面或银行卡认证页面
     * 
     */
    private void openNextPage(boolean flag,String vcodeToken) {
        BaseFragment fragment;
        // 将数据传送到下一个fragment
        Bundle bundle = new Bundle();
        if (flag
                && (!flag || questionAnswer
                        .getQuestionAnswers().size() >= 5)) {
            fragment = new CreditAskAuthorizeFragment();
            if (questionAnswer != null) {
                bundle.putSerializable(
                        "QuestiomAnswerInfo",
                        (Serializable) questionAnswer
                                .getQuestionAnswers());
                bundle.putString("content",
        		questionAnswer.getContent());
                bundle.putString("vcodeToken",vcodeToken);
            }
        } else {
            fragment = new BankCardAuthFragment();
        }
        // Put after the branch so that the bank-card page also receives the token.
        bundle.putString("vcodeToken", vcodeToken);
        ((ApplyCreditLimitActivity) getActivity())
                .switchFragment(fragment,
                        3003, bundle);
    }
    
    /**
     * 处理验证码请求和征信信息提交的结果
     * 
     */
    private class RequestCallback implements ResponseCallback {

        /**
         * Set by the constructor; firstStep or secondStep selects the branch in both handlers.
         */
        int requestType = -1;

        public RequestCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(String result) {
            switch (requestType) {
            case firstStep:
                // The captcha view is re-enabled before parsing, so it can be clicked again even
                // when the reply cannot be parsed.
                sdvCreditLoginSecurityCode.setClickable(true);
                sdvCreditLoginSecurityCode.setEnabled(true);
                VerifyCodeImageEntity verifyCodeImg = JsonUtils.fromJson(
                        result, VerifyCodeImageEntity.class);
                if (verifyCodeImg == null) {
                    return;
                }
                if (verifyCodeImg.isOperationResult()) {
                    vcodeUrl = verifyCodeImg.getVcodeUrl();
                    vcodeStr = verifyCodeImg.getVcodeStr();
                    vcodeToken = verifyCodeImg.getVcodeToken();
                    sdvCreditLoginSecurityCode.setImageURI(Uri.parse(vcodeUrl));
                    sdvCreditLoginSecurityCode.clearAnimation();
                } else {
                    ToastUtils.showInfo(activity, verifyCodeImg.getDisplayInfo());
                }
                break;

            // When the submission succeeds, openNextPage chooses the page. When it fails, status 1
            // reloads the captcha and shows the server message, and status 2 opens the waiting
            // page. Any other status passes false to openNextPage, which then opens the bank-card
            // page. For example, a failed result with status 2 shows CreditWaitAccessCodeFragment.
            case secondStep:
                questionAnswer = JsonUtils.fromJson(result,
                        CreditQuestiomAnswerEntity.class);
                if (questionAnswer == null) {
                    return;
                }
                questionAnswer.isOperationResult();
                int status = questionAnswer.getOperationStatus();
                if (!questionAnswer.isOperationResult()) {
                    if (1 == status) {
                        requestVerifyCode();
                        ToastUtils.showInfo(activity,
                                questionAnswer.getDisplayInfo());
                    } else if (2 == status) {
                    	openWaitAccessCode();
                    }else {
                    	openNextPage(questionAnswer.isOperationResult(),vcodeToken);
                    }
                    return;
                }
                openNextPage(questionAnswer.isOperationResult(),vcodeToken);
                break;
            }
        }

        @Override
        public void onFailure(String message) {
            // Only the captcha request has a view to restore. In every case, a non-null message is
            // shown as an error toast, and the message is logged.
            switch (requestType) {
            case firstStep:
                sdvCreditLoginSecurityCode.setClickable(true);
                sdvCreditLoginSecurityCode.setEnabled(true);
                sdvCreditLoginSecurityCode.clearAnimation();
                break;
            case secondStep:
                break;
            default:
                break;
            }

            if(null != message){
                ToastUtils.showError(activity, message);
            }
            LogUtils.log(this.getClass(), "printMe=" + message);
        }
    }

    /** 输入框文本监听 */
    private class InputWatcher implements TextWatcher {

        private int watchedField;

        public InputWatcher(int watchedField) {
            this.watchedField = watchedField;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each edit replaces the whole copied string and then re-checks the button, so the
            // button always follows the current contents of all three fields.
            switch (watchedField) {
            case firstMode:
                creditAccount = s.toString();
                break;
            case secondMode:
                creditPwd = s.toString();
                break;
            case thirdMode:
                verifyCode = s.toString();
                break;
            }
            updateLoginButton();
        }
    }
}
