/*
 * Drives a form screen that either raises an existing credit limit or applies for one, chosen by
 * the IncreaseMode launch extra. The user picks a grant mode (fund or social security) and a city.
 * A city choice triggers loadVerificationCode, whose response goes to FundSecureLoginCallback.
 * applyLoginWay lays out one text field per form parameter of the chosen login way, and every text
 * change re-runs updateSubmitState. Submit packs the field values into a JSON object keyed by
 * parameter code and sends it with city, mode and tokens through ApiClient, while onResume uses
 * the launch extras to pick the input panel or a result panel.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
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
import com.altevia.kkcredit.applycreditlimit.CitySelectedActivity;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.FundSecureDiffLoginWay;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提升额度主页面
 */
public class PromotionCreditActivity extends BaseFragmentActivity implements View.OnClickListener {
    //fund loan ways
    FundSecureDiffLoginWay fundSecureInfo;
    /**
     * Login-way options shown in the action sheet; nothing in this class assigns it. While it is
     * null, tapping the account row only shows the choose-city toast, and setFormVisible's
     * code-area check reports no code.
     */
    List<FundSecureDiffLoginWay.FormSettingsEntity> formSettings;
    /**
     * Assigned only in applyLoginWay. buildAuthParams reads its parameter list, so submit expects
     * applyLoginWay to have run with non-null settings first.
     */
    private FundSecureDiffLoginWay.FormSettingsEntity selectedFormSettings;
    /**
     * Bound in ButterKnife.bind during onCreate, and null again once onDestroy unbinds.
     */
    @Bind(R.id.tv_fund_grant)
    TextView tvFundGrant;
    @Bind(R.id.tv_social_secure_grant)
    TextView tvSocialSecureGrant;
    @Bind(R.id.tv_choose_city)
    TextView tvChooseCity;
    @Bind(R.id.iv_choose_city)
    ImageView ivChooseCity;
    @Bind(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @Bind(R.id.tv_increase_limit_first)
    TextView tvIncreaseLimitFirst;
    @Bind(R.id.et_increate_limit_input_first)
    EditText etIncreaseLimitInputFirst;
    @Bind(R.id.tv_increate_limit_second)
    TextView tvIncreastLimitSecond;
    @Bind(R.id.et_increase_limit_input_second)
    EditText etIncreaseLimitInputSecond;
    @Bind(R.id.tv_vertification_code)
    TextView tvVertificationCode;
    @Bind(R.id.et_input_vertification_code)
    EditText etInputVertificationCode;
    /**
     * A Fresco view, so images are set by URI. It also acts as the tap target that reloads the
     * verification code.
     */
    @Bind(R.id.img_vertificationCode)
    SimpleDraweeView imgVertificationCode;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.ll_fund_container)
    LinearLayout llFundContainer;
    @Bind(R.id.iv_fund_grant)
    ImageView ivFundGrant;
    @Bind(R.id.iv_social_secure_grant)
    ImageView ivSocialSecureGrant;
    /**
     * Bound to the first input row. Tapping it opens the login-way action sheet.
     */
    @Bind(R.id.rl_increase_limit_first)
    RelativeLayout rlFundAccount;
    @Bind(R.id.iv_choose_login_way)
    ImageView ivChooseLoginWay;
    /**
     * Holds the rows inflated for the third and later parameters that are not the code. It is
     * emptied on each mode switch and each applyLoginWay.
     */
    @Bind(R.id.ll_input_container)
    LinearLayout llInputContainer;
    @Bind(R.id.ll_vertifyCode_container)
    LinearLayout llVertifyCodeContainer;
    @Bind(R.id.ll_input_content)
    LinearLayout llInputContent;

    //results
    @Bind(R.id.increaset_limit_success)
    RelativeLayout rlIncreaseLimitSuccess;
    @Bind(R.id.increaset_limit_fail)
    RelativeLayout rlIncreaseLimitFail;
    @Bind(R.id.tv_increase_limit_total_num)
    TextView tvIncreaseLimitTotalNum;
    @Bind(R.id.tv_increase_success_text_one)
    TextView tvIncreaseSuccessTextOne;
    @Bind(R.id.tv_increase_success_text_two)
    TextView tvIncreaseSuccessTextTwo;
    @Bind(R.id.tv_increase_success_text_three)
    TextView tvIncreaseSuccessTextThree;
    @Bind(R.id.bt_success_payback_instant)
    Button btSuccessPaybackInstant;
    @Bind(R.id.tv_increase_fail_totallimit)
    TextView tvIncreaseFailTotalLimit;
    @Bind(R.id.bt_fail_payback_instant)
    Button btFailPaybackInstant;
    @Bind(R.id.rl_notice_container)
    RelativeLayout rlNoticeContainer;
    /**
     * Created in initData and cancelled in onDestroy.
     */
    private ApiClient apiClient;

    /**
     * Empty until CitySelectedActivity returns a city. It is sent as cityCode for the code request
     * and as payCity on submit.
     */
    private String cityCode = "";
    private String cityName = "";
    /**
     * Gates verification-code loads and the submit button. Nothing in this class sets it back to
     * false once a city is chosen.
     */
    private boolean cityChosen = false;
    //the grant mode, from fund true, social false
    private boolean fundMode = true;
    /**
     * Stays -1 until applyLoginWay sets it. It is sent as a string under loginType in the auth
     * JSON.
     */
    private int loginType = -1;
    /*
        view list
     */
    private List<EditText> inputFields = new ArrayList<>();
    /**
     * inputFields above holds the EditTexts in form-parameter order, and this list receives their
     * trimmed text at submit. Value i is paired with parameter i, so applyLoginWay must add fields
     * in parameter order.
     */
    private ArrayList<String> inputValues = new ArrayList<>();
    /*
    parameters from other pages
     */
    boolean increaseMode = true;
    /**
     * 1 selects the input page, 2 the success panel and 3 the failure panel. -1 means the extra
     * was absent. It is only read in increase mode.
     */
    private int showWhichPage;
    /**
     * -1 when the extra is absent, which makes refreshPage fall back to the input page.
     */
    private double increaseLimit;
    private double totalLimit;
    private Intent launchIntent;
    /**
     * Read from the extra key exactly as spelled in readIntentExtras. When true, the screen starts
     * in social security mode.
     */
    private boolean toSocialSecure;
    /**
     * 颜色资源
     */
    private int colorDarkGray;
    private int colorHintGray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard,
        // instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.promotion_credit_layout);
        // Must follow setContentView, since the binder looks views up in the inflated layout.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Extras are read first because the title and the starting grant mode both depend on them.
        readIntentExtras();
        if (true == increaseMode) {
            //从提升额度进入
            setTitleText("提升额度");
        } else {
            setTitleText("申请额度");
        }
        apiClient = new ApiClient(this);
        colorDarkGray = getResources().getColor(R.color.dark_gray);
        colorHintGray = getResources().getColor(R.color.font_hint_gray);

        // Runs switchGrantMode on every start, even for fund mode, so the mode labels get their
        // colours and the input state starts empty.
        if (toSocialSecure) {
            switchGrantMode(false);
        } else {
            switchGrantMode(true);
        }
    }

    /**
     * 读取页面传递过来的intent参数
     */
    private void readIntentExtras() {
        // Missing extras default to increase mode, fund mode, and -1 for the page and both limits.
        // In apply mode, the page and limit fields keep their zero defaults and are not read.
        launchIntent = getIntent();
        increaseMode = launchIntent.getBooleanExtra("IncreaseMode", true);
        toSocialSecure = launchIntent.getBooleanExtra("toSocailSecur", false);
        if (true == increaseMode) {
            showWhichPage = launchIntent.getIntExtra("showWhichPage", -1);
            increaseLimit = launchIntent.getDoubleExtra("increaseLimit", -1);
            totalLimit = launchIntent.getDoubleExtra("totalLimit", -1);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlFundAccount.setOnClickListener(this);
        ivFundGrant.setOnClickListener(this);
        ivSocialSecureGrant.setOnClickListener(this);
        rlChooseCity.setOnClickListener(this);
        imgVertificationCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        btSuccessPaybackInstant.setOnClickListener(this);
        btFailPaybackInstant.setOnClickListener(this);
        // Only the verification-code field gets a watcher here; the other fields get theirs in
        // setupInputField.
        etInputVertificationCode.addTextChangedListener(new InputWatcher());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the city picker or any other screen re-applies
        // the page chosen by the launch extras.
        refreshPage(increaseMode);
    }

    /**
     * 页面渲染
     */
    private void refreshPage(boolean increaseMode) {
        if (increaseMode) {
            // Example: showWhichPage 2 with increaseLimit 500 and totalLimit 3000 shows the
            // success panel with those figures. If any of the three is -1, the input page shows
            // instead.
            if (-1 != showWhichPage && -1 != increaseLimit && -1 != totalLimit) {
                switch (showWhichPage) {
                    case 1:
                        showInputPage();
                        break;
                    case 2:
                        showResult(increaseLimit, totalLimit, true, true);
                        break;
                    case 3:
                        showResult(increaseLimit, totalLimit, false, true);
                        break;
                    default:
                        showInputPage();
                        break;
                }
            } else {
                showInputPage();
            }
        } else {
            // Apply mode always shows the input page, without the notice.
            hideNotice();
        }
    }

    private void hideNotice() {
        // showInputPage makes the notice visible, so hiding it must come afterwards.
        showInputPage();
        rlNoticeContainer.setVisibility(View.GONE);
    }

    /**
     * 显示输入页面
     */
    public void showInputPage() {
        llInputContent.setVisibility(View.VISIBLE);
        rlIncreaseLimitSuccess.setVisibility(View.INVISIBLE);
        rlIncreaseLimitFail.setVisibility(View.INVISIBLE);
        rlNoticeContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        //启动新的fragmentActivity
        Intent intent = new Intent();
        // The Intent is built on every click, but only the city and payback branches use it.
        switch (v.getId()) {
            case R.id.rl_increase_limit_first:
                if (formSettings != null) {
                    // Options are formSettings' descriptions in list order, after conversion to an
                    // array. The cancel title is passed separately.
                    ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消").setOtherButtonTitles(toStringArray(getDescriptions(formSettings)))
                            .setCancelableOnTouchOutside(true)
                            .setListener(new PromotionActionSheetListener(this)).show();
                } else {
                    ToastUtils.showToast(this, "请先选择城市");
                }
                break;
            case R.id.iv_fund_grant:
                switchGrantMode(true);
                break;
            case R.id.iv_social_secure_grant:
                switchGrantMode(false);
                break;
            case R.id.img_vertificationCode:
                //是否选择了城市
                if (cityChosen) {
                    refreshVerificationCode(true);
                } else {
                    ToastUtils.showToast(this, "请先选择城市");
                }
                break;
            case R.id.rl_choose_city:
                intent.setClass(this, CitySelectedActivity.class);
                intent.putExtra("currActivity", "promote");
                // Request code 200 is the value onActivityResult checks before reading the city
                // extras.
                startActivityForResult(intent, 200);
                break;
            //去提交
            case R.id.bt_submit:
                //检查隐藏软键盘
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //请求授信
                submitCreditQuota(fundMode ? 1 : 2);
                break;
            case R.id.bt_success_payback_instant:
            // Both result buttons fall through to the same MainActivity launch with fragmentNum 2.
            case R.id.bt_fail_payback_instant:
                intent.setClass(this, MainActivity.class);
                intent.putExtra("fragmentNum", 2);
                startActivity(intent);
                break;
        }
    }

    /**
     * 刷新验证码
     */
    final void refreshVerificationCode(boolean reInit) {
        // Fund mode maps to vcode kind 1 and social security mode to 2. This is the same mapping
        // submit uses for accountKind.
        loadVerificationCode(fundMode ? 1 : 2, cityCode, reInit);
    }

    /**
     * 将list字符串转成Array[]
     */
    public String[] toStringArray(List<String> strs) {
        // An empty list gives a zero-length array; the order is preserved.
        String[] strsArr = new String[strs.size()];
        for (int i = 0; i < strs.size(); i++) {
            strsArr[i] = strs.get(i);
        }
        return strsArr;
    }

    public ArrayList<String> getDescriptions(List<FundSecureDiffLoginWay.FormSettingsEntity> list) {
        // A null list yields an empty list rather than null, so the action sheet still gets an
        // array.
        ArrayList<String> result = new ArrayList<>();
        FundSecureDiffLoginWay.FormSettingsEntity temp;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                temp = list.get(i);
                result.add(temp.getDescription());
            }
            return result;
        }
        return result;
    }


    /**
     * 提交授信申请订单
     */
    private void submitCreditQuota(int accountKind) {
        // fundSecureInfo and selectedFormSettings must already be set, or their calls here throw.
        // The response is handed to PromotionIncreaseCallback.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("payCity", cityCode);
        String authParams = buildAuthParams();
        requestMap.put("authParams", authParams);
        requestMap.put("accountKind", accountKind);
        requestMap.put("token", userInfo.getToken());
        requestMap.put("vcodeToken", fundSecureInfo.getVcodeToken());
        apiClient.sendRequest(apiClient.buildUrl("creditquota"), requestMap, new PromotionIncreaseCallback(this));
    }

    /**
     * 显示结果：increaseSucces 代表提升额度成功或者失败，bCallFromSubmit代表是否是提交按钮引起的响应
     */
    void showResult(double increaseNum, double TotalNum, boolean increaseSucces, boolean bCallFromSubmit) {
        //如果不是提交按钮点击引起的响应，则需要按照传递的参数进行页面渲染
        llInputContent.setVisibility(View.INVISIBLE);
        rlIncreaseLimitSuccess.setVisibility(increaseSucces && bCallFromSubmit ? View.VISIBLE : View.INVISIBLE);
        if (bCallFromSubmit) {
            rlIncreaseLimitFail.setVisibility(increaseSucces ? View.INVISIBLE : View.VISIBLE);
            if (increaseSucces) {
                // Concatenation uses double formatting, so 500 shows as 500.0.
                tvIncreaseSuccessTextTwo.setText(increaseNum + "");
                tvIncreaseLimitTotalNum.setText(TotalNum + "");
            } else {
                tvIncreaseFailTotalLimit.setText(TotalNum + "");
            }
        } else {
            rlIncreaseLimitFail.setVisibility(View.INVISIBLE);
            if (increaseSucces) {
                tvIncreaseSuccessTextOne.setVisibility(View.VISIBLE);
                tvIncreaseSuccessTextOne.setText("恭喜恭喜");
                tvIncreaseSuccessTextTwo.setVisibility(View.INVISIBLE);
                tvIncreaseSuccessTextThree.setVisibility(View.INVISIBLE);
                tvIncreaseLimitTotalNum.setText(TotalNum + "");
                userInfo.setAwardStatus("2");
            } else {
                userInfo.setAwardStatus("4");
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * 构造请求参数
     */
    private String buildAuthParams() {
        // Takes a fresh snapshot of the trimmed field text in inputFields order. Example:
        // parameters account and password with inputs " a1 " and "pw" and loginType 3 give an
        // object with loginType "3", account "a1" and password "pw".
        if (null != inputFields) {
            if (inputValues.size() != 0) {
                inputValues.clear();
            }
            for (int i = 0; i < inputFields.size(); i++) {
                inputValues.add(inputFields.get(i).getText().toString().trim());
            }
        }
        List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> listFormParams = selectedFormSettings.getFormParams();
        JSONArray jArray = new JSONArray();
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("loginType", loginType + "");
            for (int i = 0; i < listFormParams.size(); i++) {
                // inputValues must have at least as many entries as the parameter list, otherwise
                // get(i) throws IndexOutOfBoundsException.
                jObject.put(listFormParams.get(i).getParameterCode(), inputValues.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The array holds exactly this one object.
        jArray.put(jObject);
        String jsonString = jArray.toString();
        //去掉外层的方括号，只保留对象本身
        if ("]".equals(jsonString.substring(jsonString.length() - 1, jsonString.length())) && "[".equals(jsonString.substring(0, 1))) {
            jsonString = jArray.toString().substring(1, jsonString.length() - 1);
        }
        return jsonString;
    }

    /**
     * 切换授信方式
     */
    public void switchGrantMode(boolean useFundMode) {
        fundMode = useFundMode;
        // The icon of the current mode is disabled and the other stays tappable. In fund mode,
        // only the social icon can be tapped.
        ivSocialSecureGrant.setEnabled(useFundMode);
        ivFundGrant.setEnabled(!useFundMode);
        tvFundGrant.setTextColor(fundMode ? colorDarkGray : colorHintGray);
        tvSocialSecureGrant.setTextColor(!fundMode ? colorDarkGray : colorHintGray);
        inputValues.clear();
        // Clearing inputFields also drops the first two fixed fields, so areInputsValid returns
        // false until applyLoginWay refills the list.
        inputFields.clear();
        llInputContainer.removeAllViews();
        clearInput(etIncreaseLimitInputFirst);
        clearInput(etIncreaseLimitInputSecond);
        if (cityChosen) {
            // With a city already chosen, the code is reloaded for the new mode with reInit false.
            refreshVerificationCode(false);
        }
    }

    /**
     * 设置提交按钮是否可用
     */
    public void setSubmitEnabled(boolean enabled) {
        btSubmit.setEnabled(enabled);
        // Besides disabling the button, the text colour changes to a faded white.
        btSubmit.setTextColor(getResources().getColor(enabled ? R.color.font_white : R.color.white_30t));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Guarded because apiClient is only created in initData.
        if (null != apiClient) {
            apiClient.cancelAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data for request 200 is taken as a chosen city,
        // after which a new code is loaded.
        if (null != data && 200 == requestCode) {
            cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            tvChooseCity.setText(cityName);
            cityChosen = true;
            refreshVerificationCode(false);
        }
    }

    public boolean areInputsValid() {
        // An empty list counts as invalid, so submit stays disabled before any login way is
        // applied. Each field's untrimmed text goes to LogUtils.isEmpty.
        if (0 != inputFields.size()) {
            for (int i = 0; i < inputFields.size(); i++) {
                if (LogUtils.isEmpty(inputFields.get(i).getText().toString())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    public void updateSubmitState() {
        // Both a chosen city and all fields filled are needed to enable submit.
        if (cityChosen && areInputsValid()) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    /**
     * Only afterTextChanged acts. Each call to setupInputField attaches one more instance to its
     * field.
     */
    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    }

    //--------------------------------The following is for fund
    public void loadVerificationCode(int grantfund, String cityCode, boolean reInit) {
        // Disables the image and spins a refresh icon while the request runs. A null request key
        // is treated as no request sent, so the image is re-enabled and the animation stopped at
        // once.
        imgVertificationCode.setEnabled(false);
        // The res scheme with a package name and resource id is Fresco's URI form for a local
        // resource.
        String url = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        Uri uri = Uri.parse(url);
        imgVertificationCode.setImageURI(uri);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.security_code_loading);
        operatingAnim.setInterpolator(new LinearInterpolator());
        imgVertificationCode.startAnimation(operatingAnim); //开始动画
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("vcodeKind", grantfund);
        requestMap.put("cityCode", cityCode);
        String requestKey = apiClient.sendRequest(apiClient.buildUrl("fundsinit"), requestMap, new FundSecureLoginCallback(this, reInit));
        if (requestKey == null) {
            imgVertificationCode.setEnabled(true);
            imgVertificationCode.clearAnimation();
        }
    }


    /**
     * 验证码图片是否为空
     */
    final boolean hasNoBase64Code() {
        // True only when info is present and its code text is literally "none" or "null"; a null
        // fundSecureInfo gives false.
        return null != fundSecureInfo && (("none".equals(fundSecureInfo.getBase64Code())) || (("null".equals(fundSecureInfo.getBase64Code()))));
    }

    final boolean hasVerificationCode() {
        // Entries are scanned in order, and the scan returns true at the first parameter whose
        // code equals vercode ignoring case. An entry with a null or empty parameter list ends the
        // scan with false, even if a later entry has a code.
        if (formSettings == null || formSettings.size() == 0) {
            return false;
        } else {
            for (FundSecureDiffLoginWay.FormSettingsEntity temp : formSettings) {
                List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> listFormParams = temp.getFormParams();
                if (listFormParams == null || listFormParams.size() == 0) {
                    return false;
                }
                for (FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity paraInfo : listFormParams) {
                    if ("vercode".equalsIgnoreCase(paraInfo.getParameterCode())) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 应用登陆方式
     */
    void applyLoginWay(FundSecureDiffLoginWay.FormSettingsEntity settings, int loginType) {
        // A null settings hides the form and the code area.
        if (settings != null) {
            setFormVisible(true, formSettings);
            selectedFormSettings = settings;
            this.loginType = loginType;
            List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> listFormParams = settings.getFormParams();
            // Fewer than two parameters leaves the fields as they were, though the selection and
            // loginType are still recorded. Example: account, password and 验证码 fill the two fixed
            // rows, then the code field, so inputFields has 3 entries in parameter order.
            if (listFormParams.size() >= 2) {
                //清空所有的Item
                llInputContainer.removeAllViews();
                inputFields.clear();
                //显示list中的第一项和第二项
                setupInputField(tvIncreaseLimitFirst, etIncreaseLimitInputFirst, listFormParams.get(0));
                inputFields.add(etIncreaseLimitInputFirst);
                setupInputField(tvIncreastLimitSecond, etIncreaseLimitInputSecond, listFormParams.get(1));
                inputFields.add(etIncreaseLimitInputSecond);
                //判断后续参数是否为验证码，如果是，则封装为输入框，如果不是，则按照Item形式封装
                for (int i = 0; i < listFormParams.size() - 2; i++) {
                    FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity tempParamsEntity = listFormParams.get(i + 2);
                    // Matched on the display name, whereas hasVerificationCode matches on the
                    // parameter code.
                    if ("验证码".equals(tempParamsEntity.getParameterName())) {
                        //按照验证码的形式组装布局：如果是验证码,直接取输入框再进行遍历;
                        clearInput(etInputVertificationCode);
                        inputFields.add(etInputVertificationCode);
                    } else {
                        //按照Item形式组装布局
                        View increaseItemLayout = LayoutInflater.from(this).inflate(R.layout.promotion_credit_input_item, null);
                        View lineLayout = LayoutInflater.from(this).inflate(R.layout.promotion_credit_line, null);
                        TextView tvIncreaseLimitAdd = increaseItemLayout.findViewById(R.id.tv_increase_limit_add);
                        EditText etIncreateLimitInputAdd = increaseItemLayout.findViewById(R.id.et_increate_limit_input_add);
                        setupInputField(tvIncreaseLimitAdd, etIncreateLimitInputAdd, tempParamsEntity);
                        llInputContainer.addView(increaseItemLayout);
                        llInputContainer.addView(lineLayout);
                        inputFields.add(etIncreateLimitInputAdd);
                    }
                }
            }
        } else {
            setFormVisible(false, null);
        }

    }

    /**
     * Sets the label and hint from the parameter. The code password switches the field to masked
     * text.
     */
    public void setupInputField(TextView textView, EditText editText, FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity formParamsEntity) {
        textView.setText(formParamsEntity.getParameterName());
        editText.setHint(formParamsEntity.getParameterMessage());
        if ("password".equals(formParamsEntity.getParameterCode())) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.addTextChangedListener(new InputWatcher());
        clearInput(editText);
    }

    //get ready to re-use
    public void clearInput(EditText inputEditField) {
        // setText fires the field's watchers, so updateSubmitState re-runs as fields are cleared.
        inputEditField.setText("");
        inputEditField.clearFocus();
    }

    /**
     * 设置表单及验证码区域的显示状态
     */
    public void setFormVisible(boolean visible, List<FundSecureDiffLoginWay.FormSettingsEntity> list) {
        // list serves as a null flag and as the source of the option count. The code-area check
        // reads the formSettings field instead.
        btSubmit.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        llFundContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (list != null) {
            llVertifyCodeContainer.setVisibility(hasVerificationCode() ? View.VISIBLE : View.GONE);
            if (hasNoBase64Code()) {
                // When the code text is "none" or "null", a fixed resource image replaces the code
                // picture.
                imgVertificationCode.setImageURI(Uri.parse("res://mipmap/2130903291"));
            }
            // With two or more login ways the arrow shows, since the sheet then has a choice to
            // offer.
            if (list.size() > 1) {
                LogUtils.log(this.getClass(), "xcqw  展示箭头");
                ivChooseLoginWay.setVisibility(View.VISIBLE);
            } else {
                LogUtils.log(this.getClass(), "xcqw  去掉箭头");
                ivChooseLoginWay.setVisibility(View.INVISIBLE);
            }
        } else {
            llVertifyCodeContainer.setVisibility(View.GONE);
        }
    }
}
