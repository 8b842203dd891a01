/*
 * A screen where the user types a query code and an image verification code, submits both, and on
 * success requests the credit report. Text watchers copy both inputs into queryCode and
 * verifyCode, and the submit button is enabled only when both are non-empty. Each onResume fetches
 * a new verification image, and its reply stores vcodeToken. Submit validates the input and posts
 * the query code, verify code, vcodeToken and user token. A successful reply calls
 * queryCreditInfo, while a failed request fetches a fresh image. ResponseHandler routes each reply
 * by the request type it was built with.
 */
package com.altevia.kkcredit.myservice;

import android.app.Activity;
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
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.entities.VerifyCodeImageEntity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.HashMap;
import java.util.Map;

public class MyCreditWaitAccessCodeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.btn_credit_wait_submit)
    Button btnCreditWaitSubmit;
    @Bind(R.id.sdv_credit_wait_security_code)
    SimpleDraweeView sdvCreditGetSecurityCode;
    @Bind(R.id.edt_credit_wait_access_code)
    EditText edtCreditWaitAccessCode;
    @Bind(R.id.edt_credit_wait_security_code)
    EditText edtCreditWaitSecurityCode;
    @Bind(R.id.tv_credit_wait_reacquire)
    TextView tvCreditWaitReacquire;
    @Bind(R.id.tv_notice_success)
    TextView tvNoticeSuccess;


    /**
     * Set in initData and used for the ApiClient, the animation and every toast.
     */
    Activity activity;
    private ApiClient requestClient;

    /**
     * Kept current by InputWatcher on each edit and read again from the fields by validateInput
     * before submit.
     */
    private String queryCode = "";
    private String verifyCode = "";

    /**
     * Filled only by a successful image reply. Of the three, only vcodeToken is sent on submit,
     * which ties the typed code to the image that was shown.
     */
    private String vcodeStr = "";
    private String vcodeUrl = "";
    private String vcodeToken = "";

    /**
     * These are the request types passed to ResponseHandler, whose switch uses imageCodeType and
     * verifyType as case labels, so they must stay final with constant initializers.
     */
    private final int imageCodeType = 1;
    private final int queryType = 2;
    private final int smsCodeType = 1;

    private final int verifyType = 2;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against
        // container.
        View view = inflater.inflate(R.layout.credit_wait_access_code_layout, null);
        // Binding comes before super.init, so the view fields are already set when init receives
        // the view.
        ButterKnife.bind(this, view);
        super.init(MyCreditWaitAccessCodeFragment.this.getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        // fetchVerifyImage and submit both dereference requestClient, so this must run before
        // onResume first calls fetchVerifyImage.
        requestClient = new ApiClient(activity);
        tvNoticeSuccess.setText(R.string.credit_waitaccesscode_header);

        tvCreditWaitReacquire.setText("24小时后没有收到查询码？");
    }

    /**
     * Disables the image view while loading so taps cannot stack requests, and shows a spinning
     * refresh icon. It then requests a vcodeKind 4 code. ResponseHandler re-enables the view when
     * the reply arrives.
     */
    private void fetchVerifyImage() {
        sdvCreditGetSecurityCode.setEnabled(false);
        sdvCreditGetSecurityCode.setClickable(false);

        String localImageUri = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        sdvCreditGetSecurityCode.setImageURI(Uri.parse(localImageUri));
        final Animation rotation = AnimationUtils.loadAnimation(activity, R.anim.security_code_loading);
        rotation.setInterpolator(new LinearInterpolator());
        sdvCreditGetSecurityCode.startAnimation(rotation);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("vcodeKind", 4);
        // The progress flag is shared state on the client: it is off here because the spinning
        // icon already shows loading, and submit turns it back on.
        requestClient.setShowProgress(false);
        String destUrl = requestClient.getUrl("getcode");
        requestClient.sendRequest(destUrl, paramMap, new ResponseHandler(imageCodeType));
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

        edtCreditWaitAccessCode.addTextChangedListener(new InputWatcher(1));
        edtCreditWaitSecurityCode.addTextChangedListener(new InputWatcher(2));
    }

    /**
     * Enables the button only when both copies are non-empty. For example, queryCode "A" with
     * verifyCode "" gives a disabled button with dimmed colours.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(queryCode) && !TextUtils.isEmpty(verifyCode)) {
            btnCreditWaitSubmit.setEnabled(true);
            btnCreditWaitSubmit.setTextColor(getResources().getColor(R.color.font_white));
            btnCreditWaitSubmit.setBackgroundResource(R.drawable.btn_green_selector);
        } else {
            btnCreditWaitSubmit.setEnabled(false);
            btnCreditWaitSubmit.setTextColor(getResources().getColor(R.color.white_30t));
            btnCreditWaitSubmit.setBackgroundResource(R.drawable.bg_corner3_green);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sdv_credit_wait_security_code:
                fetchVerifyImage();
                break;
            case R.id.btn_credit_wait_submit:
                // validateInput reads the fields again instead of trusting the watcher copies
                // alone.
                if (validateInput()) {
                    Map<String, Object> paramMap = new HashMap<>();
                    paramMap.put("queryCode", queryCode);
                    paramMap.put("verifyCode", verifyCode);
                    // Sent as an empty string if no image request has succeeded yet.
                    paramMap.put("vcodeToken", vcodeToken);
                    // userInfo is inherited from BaseFragment.
                    paramMap.put("token", userInfo.getToken());
                    requestClient.setShowProgress(true);
                    String destUrl = requestClient.getUrl("verifyqcodeForQuery");
                    requestClient.sendRequest(destUrl, paramMap, new ResponseHandler(verifyType));
                }
                break;
            case R.id.tv_credit_wait_reacquire:
                showFailureReasons();
                break;
        }
    }

    private void showFailureReasons() {
        final String[] items = {
                "获取失败的原因：5个问题回答错误或其他异常"
                , "重新获取查询码（推荐使用银行卡认证）"
                , "到征信中心官网获取到查询码"};
        // getSupportFragmentManager requires the host to be a FragmentActivity. The listener and
        // style receive this fragment to act on it.
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager()).
                setCancelButtonTitle("取消").
                setOtherButtonTitles(items).
                setCancelableOnTouchOutside(true).
                setListener(new WaitAccessCodeActionSheetListener(MyCreditWaitAccessCodeFragment.this)).
                setChangeStyle(new WaitAccessCodeActionSheetStyle(MyCreditWaitAccessCodeFragment.this)).show();
    }


    /**
     * Reports only the first empty field, checking the query code first. If both are empty, only
     * the query-code hint appears and false is returned.
     */
    private boolean validateInput() {
        boolean result = false;
        queryCode = edtCreditWaitAccessCode.getText().toString();
        verifyCode = edtCreditWaitSecurityCode.getText().toString();
        if (TextUtils.isEmpty(queryCode)) {
            ToastUtils.showHint(activity, "请输入查询码");
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showHint(activity, "请输入验证码");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Called after a successful verification. The request reuses the client's progress setting,
     * which submit left on.
     */
    public void queryCreditInfo() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("token", userInfo.getToken());
        String destUrl = requestClient.getUrl("getcreditInfo");
        requestClient.sendRequest(destUrl, paramMap, new WaitAccessCodeCreditReportCallback(MyCreditWaitAccessCodeFragment.this));
    }

    // fieldId 1: query code input, 2: verify code input
    private class InputWatcher implements TextWatcher {
        private int fieldId = -1;

        public InputWatcher(int fieldId) {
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
            // Any other fieldId updates no copy but still refreshes the button.
            switch (fieldId) {
                case 1:
                    queryCode = s.toString();
                    break;
                case 2:
                    verifyCode = s.toString();
                    break;
            }
            updateSubmitState();
        }
    }

    // requestType 1: verify image request, 2: query code verification
    private class ResponseHandler implements ResponseCallback {

        int requestType = -1;

        public ResponseHandler(int type) {
            requestType = type;
        }

        @Override
        public void onSuccess(String jsonString) {
            switch (requestType) {
                case imageCodeType:
                    // Re-enabled before parsing, so a reply that parses to null still leaves the
                    // image tappable.
                    sdvCreditGetSecurityCode.setEnabled(true);
                    sdvCreditGetSecurityCode.setClickable(true);
                    VerifyCodeImageEntity verifyCodeImageEntity = JsonUtils.fromJson(jsonString, VerifyCodeImageEntity.class);
                    if (verifyCodeImageEntity != null) {
                        if (verifyCodeImageEntity.isOperationResult()) {
                            vcodeUrl = verifyCodeImageEntity.getVcodeUrl();
                            vcodeStr = verifyCodeImageEntity.getVcodeStr();
                            vcodeToken = verifyCodeImageEntity.getVcodeToken();
                            // Swaps the refresh icon for the server image, then stops the
                            // rotation.
                            sdvCreditGetSecurityCode.setImageURI(Uri.parse(vcodeUrl));
                            sdvCreditGetSecurityCode.clearAnimation();
                        } else {
                            ToastUtils.showMessage(activity, verifyCodeImageEntity.getDisplayInfo());
                        }
                    }
                    break;
                case verifyType:
                    ResultInfo resultInfo = JsonUtils.fromJson(jsonString, ResultInfo.class);
                    if (resultInfo != null) {
                        if (resultInfo.isOperationResult()) {
                            // Verification success chains straight into fetching the credit
                            // report.
                            queryCreditInfo();
                        } else {
                            ToastUtils.showMessage(activity, resultInfo.getDisplayInfo());
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailure(String msg) {
            // A failed image request stops the loading state. A failed submission fetches a new
            // image, which gives a new vcodeToken for the next attempt.
            switch (requestType) {
                case imageCodeType:
                    sdvCreditGetSecurityCode.setEnabled(true);
                    sdvCreditGetSecurityCode.setClickable(true);
                    sdvCreditGetSecurityCode.clearAnimation();
                    break;
                case verifyType:
                    fetchVerifyImage();
                    break;
            }
            // Both request types log the message and show it to the user.
            LogUtils.debug(getClass(), "printMe=" + msg);
            ToastUtils.showMessage(activity, msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume requests a new image, and its reply replaces vcodeToken and the shown
        // picture.
        fetchVerifyImage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The client exists only if initData ran, so it is checked before its requests are
        // cancelled.
        if (requestClient != null) {
            requestClient.cancelRequests();
        }
    }


}
