/*
 * Runs the bank-card authentication screen. The user loads a verification image, opens a web page
 * to obtain an auth code, then submits that code together with the typed verification text. All
 * three request kinds go through one ApiClient and share the BankCardCallback class, which tells
 * them apart by the mode constants. Two InputWatcher instances track whether each text field is
 * non-empty and keep btnNext enabled only while both are. A fresh verification image is requested
 * on every onResume, and a successful submit replaces this fragment with
 * MyCreditWaitAccessCodeFragment.
 */
package com.altevia.kkcredit.myservice;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.applycreditlimit.BankCardWebViewActivity;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.VCProgressDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBankCardAuthFragment extends BaseFragment implements View.OnClickListener{

    @Bind(R.id.bankcardauth_img_vCode)
    SimpleDraweeView imgVCode;
    @Bind(R.id.bankcardauth_btn_getBankCardCode)
    Button GetBankCardCode;
    @Bind(R.id.bankcardauth_btn_next)
    Button btnNext;
    @Bind(R.id.bankCardAuth_btn_iKnow)
    Button IKnow;
    @Bind(R.id.bankCardAuth_tv_creditCard)
    TextView TvCreditCard;
    @Bind(R.id.bankCardAuth_tv_debitCard)
    TextView TvDebitCard;
    @Bind(R.id.bankcardauth_tv_promptLable1)
    TextView TvPromptLable1;
    @Bind(R.id.bankcardauth_tv_promptLable2)
    TextView TvPromptLable2;
    @Bind(R.id.bankcardauth_tv_promptLable3)
    TextView TvPromptLable3;
    @Bind(R.id.bankcardauth_edt_bankCode)
    EditText edtBankCode;
    @Bind(R.id.bankcardauth_edt_vCode)
    EditText edtVCode;
    @Bind(R.id.bankcardauth_rl_bg)
    RelativeLayout rlBg;
    @Bind(R.id.bankCardAuth_rl_floatingLayer)
    RelativeLayout rlFloatingLayer;

    /**
     * Cached in initData; the callbacks use it for toasts and as the context when starting the web
     * activity.
     */
    private Activity activity;
    /**
     * One Intent is reused for every opening of the web page; setClass and putExtra overwrite the
     * values from the previous opening.
     */
    private Intent webIntent;

    /**
     * Written by the bank-code InputWatcher and read by updateNextButton; true while edtBankCode
     * is non-empty.
     */
    private boolean bankCodeFilled;
    private boolean vCodeFilled;

    /**
     * Each bank list comes in two line-wrapped versions: the Small ones break after three names
     * per line and the Large ones after four. initViews picks one pair by screen width.
     */
    private String creditCardBanksSmall = "工商银行、农业银行、中国银行、\n" +
                                                                              "建设银行、交通银行、招商银行、\n" +
                                                                              "光大银行、兴业银行、浦发银行、\n" +
                                                                              "平安银行、上海银行、北京银行、\n" +
                                                                              "华夏银行、中信银行、民生银行、\n" +
                                                                              "广发银行;";
    private String creditCardBanksLarge = "工商银行、农业银行、中国银行、建设银行、\n" +
                                                                              "交通银行、招商银行、光大银行、兴业银行、\n" +
                                                                              "浦发银行、平安银行、上海银行、北京银行、\n" +
                                                                              "华夏银行、中信银行、民生银行、广发银行;";

    private String debitCardBanksSmall = "工商银行、农业银行、中国银行、\n" +
            "建设银行、交通银行、邮储银行、\n" +
            "光大银行、兴业银行、浦发银行、\n" +
            "平安银行、上海银行、北京银行、\n" +
            "华夏银行、中信银行、广发银行。";
    private String debitCardBanksLarge = "工商银行、农业银行、中国银行、建设银行、\n" +
            "交通银行、邮储银行、光大银行、兴业银行、\n" +
            "浦发银行、平安银行、上海银行、北京银行、\n" +
            "华夏银行、中信银行、广发银行。";

    private ApiClient apiClient;
    /**
     * Last image string taken from a bankcardInit response; it is passed to LogUtils.decodeBitmap
     * to produce the bitmap.
     */
    private String vCodeImage = "";
    /**
     * Read from the fragment arguments in onCreateView and sent with every request this screen
     * makes.
     */
    private String vCodeToken = "";

    /**
     * These must stay final with constant initializers, because BankCardCallback and InputWatcher
     * use them as switch labels.
     */
    private final int modeVCode = 1;
    private final int modeWebPage = 2;
    private final int modeSubmit = 3;

    /**
     * Holds the last webContent parsed from a bankcardInit response. If parsing fails, the
     * previous value is sent to the web activity, which is the empty string on first use.
     */
    private String webContent = "";

    /**
     * Set by refreshVCode and requestBankCardInit and cleared at the end of every callback; while
     * it is true, both of those methods return without sending anything. submitUnionpayAuth
     * neither checks nor sets it.
     */
    private boolean requesting = false;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.bankcardauth_frgament_layout,null);
        ButterKnife.bind(this,view);
        // getArguments() is dereferenced directly, so this fragment must be created with an
        // arguments Bundle. A missing "vcodeToken" key leaves the token null.
        vCodeToken = getArguments().getString("vcodeToken");
        // Called after ButterKnife.bind, so the bound fields are already set when
        // BaseFragment.init receives the view.
        super.init(getActivity(),view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The background stays disabled until the IKnow button is tapped.
        rlBg.setEnabled(false);
        activity = getActivity();
        webIntent = new Intent();
        apiClient = new ApiClient(activity);
        // Stays disabled until the first verification image is loaded successfully by the
        // modeVCode callback.
        GetBankCardCode.setEnabled(false);

        // Both fill flags start false, so btnNext starts disabled and dimmed.
        updateNextButton();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Widths above 640 get the four-per-line lists: a width of 720 picks Large, while 640
        // itself picks Small.
        if(GlobalState.screenWidth >640) {
            TvCreditCard.setText(creditCardBanksLarge);
            TvDebitCard.setText(debitCardBanksLarge);
        }else {
            TvCreditCard.setText(creditCardBanksSmall);
            TvDebitCard.setText(debitCardBanksSmall);
        }
        TvPromptLable1.setText(Html.fromHtml("1.银行卡身份认证的相关操作在中国银联的官方网站上进行，通过验证后，将会获得一个由6位数字或字母组成的\"银联认证码\"（<font color=#ff805e>请牢记该认证码</font>)，获取成功后请回此页输入\"银联认证码\"。"));
        TvPromptLable2.setText(Html.fromHtml("2.银行卡认证需要在<font color=#ff805e>30分钟内完成</font>，超时需重新登录平台再次操作。"));
        // The image cannot be tapped for a refresh until a load finishes and the callback
        // re-enables it.
        imgVCode.setEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        IKnow.setOnClickListener(this);
        TvPromptLable3.setOnClickListener(this);
        GetBankCardCode.setOnClickListener(this);
        imgVCode.setOnClickListener(this);
        // The bank-code field reuses the modeWebPage constant as its watcher mode, and the
        // verification field uses modeVCode.
        edtBankCode.addTextChangedListener(new InputWatcher(modeWebPage));
        edtVCode.addTextChangedListener(new InputWatcher(modeVCode));
        btnNext.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bankcardauth_btn_getBankCardCode:
                requestBankCardInit();
                break;
            case R.id.bankcardauth_img_vCode:           //刷新验证码
                refreshVCode();
                break;
            case R.id.bankcardauth_btn_next:            //下一步
                submitUnionpayAuth();
                break;
            case R.id.bankcardauth_tv_promptLable3:
                // Showing the overlay disables the background; tapping IKnow hides the overlay and
                // enables the background again.
                rlFloatingLayer.setVisibility(View.VISIBLE);
                rlBg.setEnabled(false);
                break;
            case R.id.bankCardAuth_btn_iKnow:
                rlFloatingLayer.setVisibility(View.GONE);
                rlBg.setEnabled(true);
                break;
            default:
                break;
        }
    }

    public void refreshVCode(){
        if(true != requesting) {
            requesting = true;              //开始请求
            imgVCode.setEnabled(false);
            //设置图片
            String refreshImg = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
            imgVCode.setImageURI(Uri.parse(refreshImg));
            //设置动画
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.security_code_loading);
            animation.setInterpolator(new LinearInterpolator());
            // The spin continues until a callback calls clearAnimation, on success, on a parse
            // error, or on failure.
            imgVCode.startAnimation(animation);
            //请求验证码数据
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", userInfo.getToken());
            map.put("vcodeToken", vCodeToken);
            // No progress dialog is shown here; the spinning image serves as the loading
            // indicator.
            apiClient.setShowProgress(false);
            apiClient.request(apiClient.getUrl("bankcardInit"), map,
                    new BankCardCallback(modeVCode));
        }
    }

    private void requestBankCardInit(){
        if(true != requesting) {
            requesting = true;   //请求开始
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("token", userInfo.getToken());
            map.put("vcodeToken", vCodeToken);
            apiClient.setShowProgress(true);
            VCProgressDialog.dismiss();
            // Uses the same bankcardInit endpoint as refreshVCode, but modeWebPage makes the
            // callback open BankCardWebViewActivity instead of updating the image.
            apiClient.request(apiClient.getUrl("bankcardInit"), map,
                    new BankCardCallback(modeWebPage));
        }
    }

    public void updateNextButton(){
        // Example: after a bank code is typed and the verification field is still empty, the
        // result is true && false, so the button stays disabled with the white_30t color.
        if(bankCodeFilled && vCodeFilled){
            btnNext.setEnabled(true);
            btnNext.setTextColor(getResources().getColor(R.color.font_white));
        }else{
            btnNext.setEnabled(false);
            btnNext.setTextColor(getResources().getColor(R.color.white_30t));
        }
    }

    /**
     * The field values are sent exactly as typed. btnNext is only enabled when both fields are
     * non-empty, but their content is not checked further.
     */
    private void submitUnionpayAuth(){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", userInfo.getToken());
        map.put("unionpayCode", edtBankCode.getText().toString());
        map.put("verifyCode", edtVCode.getText().toString());
        map.put("vcodeToken", vCodeToken);
        apiClient.setShowProgress(true);
        apiClient.request(apiClient.getUrl("submitUnionpayAuth"), map,
                new BankCardCallback(modeSubmit));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // apiClient is created in initData, so it may still be null if the view is destroyed
        // before that runs.
        if(apiClient != null){
            apiClient.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the web activity, so a new verification
        // image is requested each time the screen comes back.
        refreshVCode();
    }

    class BankCardCallback implements ResponseCallback{
        /**
         * One of modeVCode, modeWebPage or modeSubmit; it selects the branch taken in both
         * onSuccess and onFailure.
         */
        int requestType = -1;
        public BankCardCallback(int type){
            this.requestType = type;
        }
        @Override
        public void onSuccess(String result) {
            switch (requestType){
                case modeVCode:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        vCodeImage = jsonObject.getString(("vcode"));
                        GetBankCardCode.setEnabled(true);
                        imgVCode.setImageBitmap(LogUtils.decodeBitmap(vCodeImage));
                        imgVCode.setEnabled(true);
                        imgVCode.clearAnimation();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        imgVCode.setEnabled(true);
                        imgVCode.clearAnimation();
                    }
                    break;
                case modeWebPage:
                    try{
                        JSONObject jsonObject = new JSONObject(result);
                        webContent = jsonObject.getString("webContent");
                    }catch(JSONException e){
                        e.printStackTrace();
                    }
                    // The web activity is started even if parsing failed, in which case it
                    // receives the previous webContent.
                    webIntent.setClass(activity, BankCardWebViewActivity.class);
                    webIntent.putExtra("WebContent", webContent);
                    startActivity(webIntent);

                    break;
                case modeSubmit:
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        boolean operationResult = jsonObject.getBoolean("operationResult");
                        // A true operationResult moves on to the waiting page; otherwise the
                        // server's displayInfo text is shown as a toast.
                        if (operationResult) {
                            showWaitAccessCode();
                        } else {
                            String displayInfo = jsonObject.getString("displayInfo");
                            Toast.makeText(activity, displayInfo, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
            // JSON errors are caught in every branch, so the flag is cleared on each parse
            // outcome.
            requesting = false;             //请求完成
        }

        @Override
        public void onFailure(String error) {
            // A failed modeWebPage request falls to the default branch, so it only clears the flag
            // and shows the toast.
            switch (requestType){
                case modeVCode:
                    imgVCode.setEnabled(true);
                    imgVCode.clearAnimation();
                    break;
                case modeSubmit:
                    // Loads a new verification image after a failed submit. This runs before the
                    // flag is cleared below, so it is skipped if another request has the flag set.
                    refreshVCode();
                    break;
                default:
                    break;
            }
            requesting = false;             //请求完成
            // The failure text from ApiClient is shown unchanged to the user.
            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Tracks one EditText; mode selects which fill flag it writes, and the same constants as
     * BankCardCallback are reused for that.
     */
    class InputWatcher implements TextWatcher{

        private int mode;

        public InputWatcher(int mode) {
            this.mode = mode;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only emptiness is checked: any non-empty text, even a single space, counts as
            // filled.
            switch (mode){
                case modeWebPage:
                    if(TextUtils.isEmpty(s.toString())){
                        bankCodeFilled = false;
                    }else{
                        bankCodeFilled = true;
                    }
                    break;
                case modeVCode:
                    if(TextUtils.isEmpty(s.toString())){
                        vCodeFilled = false;
                    }else{
                        vCodeFilled = true;
                    }
                    break;
                default:
                    break;
            }
            // Runs after every edit, so btnNext follows both fields as they change.
            updateNextButton();
        }
    }

    /** After a passed check: the page that waits for the bureau's query code. */
    protected void showWaitAccessCode() {
        ((CreditInqueryActivity)getActivity()).replaceFragment(new MyCreditWaitAccessCodeFragment(), null);
    }
}
