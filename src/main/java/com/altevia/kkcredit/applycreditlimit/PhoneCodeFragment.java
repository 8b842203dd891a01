/*
 * Collects the SMS dynamic code for carrier phone verification and submits it. initData reads the
 * phone number, service password and PhoneAuthInfo from the arguments, passes them to a host that
 * implements AuthInfoListener, and falls back to GlobalState.carrierPhoneNo when no number is set.
 * initViews disables the resend button and starts a 60 second countdown on it. Both buttons go
 * through submitAuth, which posts to submitmobileauth with PhoneCodeCallback as the handler.
 * navigateToWait is the step that swaps in PhoneAuthWaitFragment.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.PhoneAuthInfo;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 手机认证——请求短信验证码界面
 */
public class PhoneCodeFragment extends BaseFragment
        implements View.OnClickListener {

    @Bind(R.id.code_txt_tips)
    TextView codeTxtTips;

    @Bind(R.id.code_txt_code)
    TextView codeTxtCode;

    @Bind(R.id.code_btn_get)
    Button codeBtnGet;

    @Bind(R.id.code_edt_code)
    EditText codeEdtCode;

    @Bind(R.id.code_btn_ok)
    Button codeBtnOk;

    /**
     * Holds an empty string for a resend and the typed text for a confirm; submitAuth sends
     * whatever it holds.
     */
    String dynamicCode = "";

    AuthCodeCountDown countDown;

    private PhoneAuthInfo authInfo;
    private String phoneNum;
    private String pwd;

    private ApiClient requester;

    /**
     * Lets the host activity receive the arguments this fragment was started with.
     */
    public interface AuthInfoListener {
        void onAuthInfo(PhoneAuthInfo authInfo, String phoneNum, String pwd);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container,@Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.phonecode_fragment_layout, null);
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        requester = new ApiClient(getActivity());
        Bundle bundle = getArguments();
        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
            pwd = bundle.getString("pwd");
            authInfo = (PhoneAuthInfo) bundle.getSerializable("phoneAuthInfo");

            if (getActivity() instanceof AuthInfoListener) {
                // The host is notified only when all three values came through; a single missing
                // one skips the call.
                if (phoneNum != null && authInfo != null && pwd != null) {
                    ((AuthInfoListener) getActivity()).onAuthInfo(authInfo, phoneNum, pwd);
                }
            }
        }
        // The global number is used only when the arguments gave an empty or null number.
        if (TextUtils.isEmpty(phoneNum) && !TextUtils.isEmpty(GlobalState.carrierPhoneNo)) {
            phoneNum = GlobalState.carrierPhoneNo;
        }
        codeTxtTips.setText("请输入" + LogUtils.formatPhone(phoneNum) + "收到的动态码");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The resend button starts disabled and grey, and its countdown is given the button itself
        // and no handler.
        codeBtnGet.setEnabled(false);
        codeBtnGet.setBackgroundResource(R.drawable.bg_corner3_gray_disable);
        codeBtnGet.setTextColor(getResources().getColor(R.color.font_light_gray));
        countDown = new AuthCodeCountDown(60 * 1000, codeBtnGet, getActivity(), null);
        countDown.start();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        codeBtnGet.setOnClickListener(this);
        codeBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resend skips validation and deliberately sends an empty dynamic code.
            case R.id.code_btn_get: //重新发送
                dynamicCode = "";
                submitAuth();
                break;
            case R.id.code_btn_ok:  //确定
                // The typed code is stored first so that validateCode and submitAuth see the same
                // value.
                dynamicCode = codeEdtCode.getText().toString();
                if (validateCode()) {
                    submitAuth();
                }
                break;

        }
    }

    /**
     * Rejects only null or empty input with a toast: "" fails, while any non-empty text such as
     * "12" passes and goes to the server.
     */
    private boolean validateCode() {
        if (TextUtils.isEmpty(dynamicCode)) {
            ToastUtils.show(getActivity(), "请输入验证码");
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pending requests are cancelled so their callbacks do not reach the unbound views.
        if (requester != null) {
            requester.cancelAll();
        }
    }

    private void submitAuth() {
        // With no password, GlobalState.carrierServicePwd is sent as servicePwd.
        if(TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(GlobalState.carrierServicePwd)) {
            pwd = GlobalState.carrierServicePwd;
        }
        Map<String, Object> params = new WeakHashMap<>();
        params.put("mobileNo", phoneNum);
        params.put("servicePwd", pwd);
        params.put("dynamicCode", dynamicCode);
        params.put("token", userInfo.getToken());
        // authInfo must already be set from the arguments; if it is null, this line throws.
        params.put("website", authInfo.getWebsite());
        params.put("mobileToken", authInfo.getMobileToken());
        requester.post(requester.getUrl("submitmobileauth"), params,
                    new PhoneCodeCallback(this));
    }

    /**
     * The wait screen gets an empty bundle and switch code 3002.
     */
    final void navigateToWait() {
        PhoneAuthWaitFragment authWaitFragment = new PhoneAuthWaitFragment();
        Bundle bundle = new Bundle();
        ((ApplyCreditLimitActivity) getActivity())
                .switchFragment(authWaitFragment, 3002, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(getClass(), "xcqw onResume");
        // The arguments are reloaded only when all three fields are null; if any one is set this
        // is skipped, and the GlobalState fallbacks are not applied here.
        if (phoneNum == null && authInfo == null && pwd == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                phoneNum = bundle.getString("phoneNum");
                pwd = bundle.getString("pwd");
                authInfo = (PhoneAuthInfo) bundle.getSerializable("phoneAuthInfo");
            }
        }
    }
}
