/*
 * Screen where the user types a query code and an image verification code and submits both. A
 * spinning placeholder shows while a new image code is fetched, which happens on each resume, on
 * tapping the image and after a failed submit. The token from that fetch is kept for the submit
 * request. Two text watchers copy both fields into queryCode and verifyCode and enable the submit
 * button only when both hold text. One ResultCallback class serves both requests, choosing a
 * branch by the id it was built with, and a successful submit moves the host activity to the
 * result fragment.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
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
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.entities.VerifyCodeImageEntity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.HashMap;
import java.util.Map;

/**
 * Description 用户认证信息提交征信中心审核，等待获取查询码
 */
public class CreditWaitAccessCodeFragment extends BaseFragment implements View.OnClickListener {
    Activity activity;
    @Bind(R.id.sdv_credit_wait_security_code)
    SimpleDraweeView sdvCreditGetSecurityCode;
    @Bind(R.id.edt_credit_wait_access_code)
    EditText edtCreditWaitAccessCode;
    @Bind(R.id.edt_credit_wait_security_code)
    EditText edtCreditWaitSecurityCode;
    @Bind(R.id.btn_credit_wait_submit)
    Button btnCreditWaitSubmit;
    @Bind(R.id.tv_credit_wait_reacquire)
    TextView tvCreditWaitReacquire;
    @Bind(R.id.tv_notice_success)
    TextView tvNoticeSuccess;

    /**
     * Copies of the two input fields, kept current by the watchers and read again on submit; both
     * must be non-empty for the button to enable.
     */
    private String queryCode = "";
    private String verifyCode = "";
    /**
     * Values from the last successful image-code response; vcodeToken is sent along with the typed
     * code on submit.
     */
    private String vcodeStr = "";
    private String vcodeUrl = "";
    private String vcodeToken = "";

    /**
     * Watcher ids and request ids are separate sets, so sharing the values 1 and 2 causes no
     * clash; being final with constant values lets them serve as case labels.
     */
    private final int accessCodeWatcherId = 0x01;
    private final int securityCodeWatcherId = 0x02;
    private final int sendCodeRequestId = 0x01;
    private final int verifyRequestId = 0x02;

    private ApiClient apiClient;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the layout's root ignores any layout parameters it
        // declares for a parent.
        View root = inflater.inflate(R.layout.credit_wait_access_code_layout, null);
        // Binding comes first, since initData and initListeners dereference the bound views.
        ButterKnife.bind(this, root);
        super.init(getActivity(), root);
        return root;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        apiClient = new ApiClient(activity);
        // The font tag colours only the query-code phrase in the notice.
        tvNoticeSuccess.setText(Html.fromHtml("恭喜！身份认证信息已提交征信中心审核，审核通过后将发送<font color=#ff805c>查询码</font>至您手机（24小时内），请注意查收并及时查看额度。"));
    }

    private void loadVerifyCode() {
        // Disabling the image view stops taps from starting a second fetch while one is pending;
        // both callback branches for this request enable it again.
        sdvCreditGetSecurityCode.setEnabled(false);
        sdvCreditGetSecurityCode.setClickable(false);
        String url = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        sdvCreditGetSecurityCode.setImageURI(Uri.parse(url));
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.security_code_loading);
        animation.setInterpolator(new LinearInterpolator());//匀速旋转
        sdvCreditGetSecurityCode.startAnimation(animation);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("vcodeKind", 4);
        // No loading dialog is shown for this background fetch; the spinning icon stands in for
        // it.
        apiClient.setShowLoading(false);
        apiClient.sendRequest(apiClient.getUrl("getcode"), params, new ResultCallback(sendCodeRequestId));
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnCreditWaitSubmit.setOnClickListener(this);
        sdvCreditGetSecurityCode.setOnClickListener(this);
        tvCreditWaitReacquire.setOnClickListener(this);
        edtCreditWaitAccessCode.addTextChangedListener(new AccessCodeTextWatcher(accessCodeWatcherId));
        edtCreditWaitSecurityCode.addTextChangedListener(new AccessCodeTextWatcher(securityCodeWatcherId));
    }

    //检查输入并更新状态
    private void updateSubmitButton() {
        // For example, a query code of ABC with an empty verification code leaves the button
        // disabled with faded text; once both have text it becomes enabled with white text and the
        // selector background.
        if (TextUtils.isEmpty(queryCode) || TextUtils.isEmpty(verifyCode)) {
            btnCreditWaitSubmit.setEnabled(false);
            btnCreditWaitSubmit.setTextColor(this.getResources().getColor(R.color.white_30t));
            btnCreditWaitSubmit.setBackgroundResource(R.drawable.bg_corner3_green);
        } else {
            btnCreditWaitSubmit.setEnabled(true);
            btnCreditWaitSubmit.setTextColor(this.getResources().getColor(R.color.font_white));
            btnCreditWaitSubmit.setBackgroundResource(R.drawable.btn_green_selector);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_credit_wait_security_code://获取验证码
                loadVerifyCode();
                break;
            case R.id.btn_credit_wait_submit://提交操作
                // validateInput reads both values from the fields again before the check, so the
                // request carries what is currently on screen.
                if (validateInput()) {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("queryCode", queryCode);
                    params.put("verifyCode", verifyCode);
                    // The token from the most recent successful image fetch goes with the typed
                    // code; it stays empty if no fetch has succeeded yet.
                    params.put("vcodeToken", vcodeToken);
                    params.put("token", userInfo.getToken());
                    // Unlike the image fetch, submitting shows the client's loading indicator.
                    apiClient.setShowLoading(true);
                    apiClient.sendRequest(apiClient.getUrl("verifyqcode"), params, new ResultCallback(verifyRequestId));
                }
                break;
            case R.id.tv_credit_wait_reacquire://重新获取
                showErrorReasonSheet();
                break;
        }
    }

    //显示获取查询码失败的选项
    private void showErrorReasonSheet() {
        // Three option rows plus a cancel button; tapping outside the sheet also dismisses it.
        String[] items = new String[]{"获取失败的原因：24小时没有收到查询码", "重新获取查询码（推荐使用银行卡认证）", "到征信中心官网获取到查询码"};
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(items)
                .setCancelableOnTouchOutside(true)
                .setListener(new CreditActionSheetListener(CreditWaitAccessCodeFragment.this))
                .setChangeStyle(new ActionSheetStyleProvider(CreditWaitAccessCodeFragment.this))
                .show();
    }

    //输入内容验证
    private boolean validateInput() {
        // Checks run in order, so when both fields are empty only the query-code hint is shown;
        // the method returns true only when both hold text.
        queryCode = edtCreditWaitAccessCode.getText().toString();
        verifyCode = edtCreditWaitSecurityCode.getText().toString();
        boolean flag = false;
        if (TextUtils.isEmpty(queryCode)) {
            ToastUtils.showHint(activity, "请输入查询码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showHint(activity, "请输入验证码");
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume gives a new image code each time the screen returns to the
        // front.
        loadVerifyCode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keyboard hiding runs before unbind, while the two input fields are still bound.
        LogUtils.hideKeyboard(activity, edtCreditWaitAccessCode);
        LogUtils.hideKeyboard(activity, edtCreditWaitSecurityCode);

        ButterKnife.unbind(this);
        // apiClient is created in initData, so the null check covers a view torn down before that
        // ran; pending requests are cancelled once the view is gone.
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }

    private class ResultCallback implements ResponseCallback {
        /**
         * Set by the constructor to one of the request ids; it picks the branch in both onSuccess
         * and onError.
         */
        int requestType = -1;

        public ResultCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(String t) {
            switch (requestType) {
                case sendCodeRequestId:
                    // The image view is enabled again whether or not the body parses; the
                    // placeholder is replaced and its spin stopped only when the response reports
                    // success.
                    sdvCreditGetSecurityCode.setEnabled(true);
                    sdvCreditGetSecurityCode.setClickable(true);
                    VerifyCodeImageEntity verifyCodeImageEntity = JsonUtils.fromJson(t, VerifyCodeImageEntity.class);
                    if (verifyCodeImageEntity != null) {
                        if (verifyCodeImageEntity.isOperationResult()) {
                            vcodeUrl = verifyCodeImageEntity.getVcodeUrl();
                            vcodeStr = verifyCodeImageEntity.getVcodeStr();
                            vcodeToken = verifyCodeImageEntity.getVcodeToken();
                            sdvCreditGetSecurityCode.setImageURI(Uri.parse(vcodeUrl));
                            sdvCreditGetSecurityCode.clearAnimation();
                        } else {
                            ToastUtils.showMessage(activity, verifyCodeImageEntity.getDisplayInfo());
                        }
                    }
                    break;
                case verifyRequestId:
                    ResultInfo resultInfo = JsonUtils.fromJson(t, ResultInfo.class);
                    if (resultInfo != null) {
                        if (resultInfo.isOperationResult()) {
                            // Marks the cached progress with status 3 when it is present, then
                            // asks the host to refresh before switching to the result fragment.
                            if (null != applyProgressInfo) {
                                applyProgressInfo.getCreditVerify().setAuthStatus("3");
                            }
                            ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
                            CreditResultFragment creditVerifyResultFragment = new CreditResultFragment();
                            Bundle bundle = new Bundle();
                            ((ApplyCreditLimitActivity) getActivity()).switchFragment(creditVerifyResultFragment, 3003, bundle);
                        } else {
                            ToastUtils.showMessage(activity, resultInfo.getDisplayInfo());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onError(String t) {
            switch (requestType) {
                case sendCodeRequestId:
                    // A failed image fetch enables the image again and stops the spinner so the
                    // user can tap to retry.
                    sdvCreditGetSecurityCode.setEnabled(true);
                    sdvCreditGetSecurityCode.setClickable(true);
                    sdvCreditGetSecurityCode.clearAnimation();
                    break;
                case verifyRequestId:
                    // After a failed submit a new image code is loaded for the next attempt.
                    loadVerifyCode();
                    break;
            }
            // Every error, whichever request caused it, is logged and its text shown as a message.
            LogUtils.log(getClass(), "printMe=" + t);
            ToastUtils.showMessage(activity, t);
        }
    }

    private class AccessCodeTextWatcher implements TextWatcher {
        /**
         * Either accessCodeWatcherId or securityCodeWatcherId, choosing which stored value
         * afterTextChanged updates.
         */
        private int fieldIndex = -1;

        public AccessCodeTextWatcher(int index) {
            this.fieldIndex = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (fieldIndex) {
                case accessCodeWatcherId:
                    queryCode = s.toString();
                    break;
                case securityCodeWatcherId:
                    verifyCode = s.toString();
                    break;
            }
            // Runs after every edit to either field, keeping the button state in step with the
            // latest text.
            updateSubmitButton();
        }
    }
}
