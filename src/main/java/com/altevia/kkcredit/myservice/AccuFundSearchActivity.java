/*
 * Runs a provident fund account query screen: the user picks a city, chooses a login way, fills in
 * the fields that way asks for plus a captcha, then submits. A city returned from
 * CitySelectedActivity sets cityCode and cityChosen and starts loadCaptcha, which posts to
 * initProvidentFundLoginView. selectLoginWay, given a form setting and its index, lays out one
 * input per form parameter and rebuilds inputFields in parameter order. Every edit runs
 * refreshSubmitState, and submit posts to providentFundAcctLogin with auth params that
 * buildAuthParams pairs with those inputs by index. A city must be chosen before the captcha or
 * login-way sheet can be used, and a login way must be selected before submitting.
 */
package com.altevia.kkcredit.myservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公积金查询
 */
public class AccuFundSearchActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Bind(R.id.rl_choose_city)
    RelativeLayout rlChooseCity;
    @Bind(R.id.rl_increase_limit_first)
    RelativeLayout rlIncreaseLimitFirst;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.tv_choose_city)
    TextView tvChooseCity;
    @Bind(R.id.ll_vertifyCode_container)
    LinearLayout llVertifyCodeContainer;
    @Bind(R.id.ll_fund_container)
    LinearLayout llFundContainer;
    @Bind(R.id.iv_choose_login_way)
    ImageView ivChooseLoginWay;
    @Bind(R.id.tv_vertification_code)
    TextView tvVertificationCode;
    @Bind(R.id.et_input_vertification_code)
    EditText etInputVertificationCode;
    @Bind(R.id.ll_input_container)
    LinearLayout llInputContainer;
    @Bind(R.id.tv_increase_limit_first)
    TextView tvIncreaseLimitFirst;
    @Bind(R.id.et_increate_limit_input_first)
    EditText etIncreaseLimitInputFirst;
    @Bind(R.id.tv_increate_limit_second)
    TextView tvIncreastLimitSecond;
    @Bind(R.id.et_increase_limit_input_second)
    EditText etIncreaseLimitInputSecond;
    @Bind(R.id.img_vertificationCode)
    SimpleDraweeView imgVertificationCode;

    private String cityName;
    private String cityCode;
    private ApiClient requestHelper;
    /**
     * Index of the chosen login way as passed to selectLoginWay. It stays -1 until one is chosen
     * and is sent as a string under loginType in the auth params.
     */
    private int loginType = -1;
    /**
     * Editable inputs kept in the same order as the selected setting's form parameters.
     * buildAuthParams pairs them by index, and checkInputsValid requires every one to be
     * non-empty.
     */
    private List<EditText> inputFields = new ArrayList<EditText>();
    /**
     * Set once a city comes back from CitySelectedActivity. Until then captcha taps only show a
     * toast and the submit button cannot be enabled.
     */
    private boolean cityChosen = false;
    FundSecureDiffLoginWay loginWay;
    /**
     * Login ways offered for the chosen city. While this is null, tapping the login-way row shows
     * a toast instead of the sheet.
     */
    List<FundSecureDiffLoginWay.FormSettingsEntity> formSettings;

    boolean loading = false;
    Intent cityIntent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accumulation_fund_search_layout);
        // Binding must follow setContentView, because every bound view is required and
        // findRequiredView throws if the layout is not there.
        ButterKnife.bind(this);
        super.init(this);
        setupTitleBar(null, "公积金查询");
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this);
        requestHelper = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlChooseCity.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        imgVertificationCode.setOnClickListener(this);
        rlIncreaseLimitFirst.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_choose_city:
                cityIntent.setClass(AccuFundSearchActivity.this, CitySelectedActivity.class);
                // Request code 200 is the one onActivityResult checks. The currActivity extra is
                // handed to the city picker as it is.
                cityIntent.putExtra("currActivity", "promote");
                startActivityForResult(cityIntent, 200);
                break;
            case R.id.rl_increase_limit_first:
                if (formSettings != null) {
                    // Builds one sheet button per form setting, labelled with that setting's
                    // description in formSettings order, plus a cancel button.
                    // AccuFundSearchSheetListener receives this activity.
                    ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle("取消")
                            .setOtherButtonTitles(toStringArray(extractDescriptions(formSettings)))
                            .setCancelableOnTouchOutside(true)
                            .setListener(new AccuFundSearchSheetListener(this)).show();
                } else {
                    ToastUtils.show(this, "请先选择城市");
                }
                break;
            case R.id.img_vertificationCode:
                // A tap asks for a new captcha with sessionReset true, but only after a city is
                // set, since the request carries cityCode.
                if (cityChosen) {
                    refreshCaptcha(true);
                } else {
                    ToastUtils.show(this, "请先选择城市");
                }
                break;
            case R.id.bt_submit:
                // The keyboard is hidden only when some view holds focus, because the window token
                // comes from that view.
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                submitLogin();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked, not resultCode. For example,
        // picking a city stores its name and code, marks cityChosen and calls loadCaptcha(1,
        // cityCode, false).
        if (data != null && 200 == requestCode) {
            cityName = data.getStringExtra("cityName");
            cityCode = data.getStringExtra("cityCode");
            tvChooseCity.setText(cityName);
            cityChosen = true;
            refreshCaptcha(false);
        }
    }

    /**
     * Requires loginWay and selectedSettings to be set: the vcode token is read from the first,
     * and buildAuthParams reads form params from the second. isRefreshMode is always false for a
     * login.
     */
    private void submitLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("payCity", cityCode);
        params.put("authParams", buildAuthParams());
        params.put("verifyCode", etInputVertificationCode.getText().toString());
        params.put("token", userInfo.getToken());
        params.put("vcodeToken", loginWay.getVcodeToken());
        params.put("isRefreshMode", false);
        String url = requestHelper.buildUrl("providentFundAcctLogin");
        requestHelper.post(url, params, new AccuFundSearchCallback(this));
    }

    void refreshCaptcha(boolean sessionReset) {
        loadCaptcha(1, cityCode, sessionReset);
    }

    /**
     * Shows a spinning refresh icon on the captcha image while the request runs, then posts the
     * token, city code and sessionReset to initProvidentFundLoginView. AccuFundCaptchaCallback is
     * given the same sessionReset flag.
     */
    public void loadCaptcha(int identification, String cityCode, boolean sessionReset) {
        // A disabled view does not deliver clicks, so further taps cannot start another request
        // while this one runs.
        imgVertificationCode.setEnabled(false);
        String path = "res://" + getResources().getResourcePackageName(R.mipmap.refresh) + "/" + R.mipmap.refresh;
        Uri uri = Uri.parse(path);
        imgVertificationCode.setImageURI(uri);
        Animation loadingAnimation =  AnimationUtils.loadAnimation(this, R.anim.security_code_loading);
        // A linear interpolator keeps the spin at a constant speed instead of easing in and out.
        loadingAnimation.setInterpolator(new LinearInterpolator());
        imgVertificationCode.startAnimation(loadingAnimation);
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("cityCode", cityCode);
        params.put("isRefreshMode", sessionReset);
        String url = requestHelper.buildUrl("initProvidentFundLoginView");
        String result = requestHelper.post(url, params,
                new AccuFundCaptchaCallback(AccuFundSearchActivity.this, sessionReset));
        // When post returns null, the loading state is undone here: taps are re-enabled and the
        // spin stops.
        if (result == null) {
            imgVertificationCode.setEnabled(true);
            imgVertificationCode.clearAnimation();
        }
    }

    /**
     * True only when loginWay exists and its base64 code is the literal text none or null. A null
     * loginWay gives false.
     */
    final boolean isBase64CodeMissing() {
        return loginWay != null
                && ("none".equals(loginWay.getBase64Code()) || "null".equals(loginWay.getBase64Code()));
    }

    /**
     * Scans the settings in order and returns true at the first parameter whose code equals
     * vercode, ignoring case. A setting with null or empty params ends the scan with false. For
     * example, [A(account, password), B(VERCODE)] gives true, while [A(), B(vercode)] gives false.
     */
    final boolean hasVerifyCodeParam() {
        if (formSettings == null || formSettings.size() == 0) {
            return false;
        }
        for (FundSecureDiffLoginWay.FormSettingsEntity settings: formSettings) {
            List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> params = settings.getFormParams();
            if (params == null || params.size() == 0) {
                return false;
            }
            for (FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity param: params) {
                if ("vercode".equalsIgnoreCase(param.getParameterCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    private FundSecureDiffLoginWay.FormSettingsEntity selectedSettings;
    /**
     * A null setting hides the form. Otherwise the form is shown and the choice is stored, but the
     * inputs are rebuilt only when the setting has at least two parameters.
     */
    void selectLoginWay(FundSecureDiffLoginWay.FormSettingsEntity settings, int index) {
        if (settings != null) {
            updateFormVisibility(true, formSettings);
            selectedSettings = settings;
            loginType = index;
            List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> params = settings.getFormParams();
            if (params.size() >= 2) {
                // Rows added for earlier selections are removed and inputFields is restarted, so
                // its order matches params again.
                llInputContainer.removeAllViews();
                inputFields.clear();
                bindFormField(tvIncreaseLimitFirst, etIncreaseLimitInputFirst, params.get(0));
                inputFields.add(etIncreaseLimitInputFirst);
                bindFormField(tvIncreastLimitSecond, etIncreaseLimitInputSecond, params.get(1));
                inputFields.add(etIncreaseLimitInputSecond);
                // Parameters beyond the first two are handled here. The one named 验证码 reuses the
                // fixed captcha row, and each other one gets a newly inflated row plus a divider
                // line. With params [account, password, 验证码, idCard], inputFields becomes the
                // account, password, captcha and new idCard inputs, in that order.
                for (int i=0; i<params.size()-2; i++) {
                    if ("验证码".equals(params.get(i+2).getParameterName())) {
                        clearInput(etInputVertificationCode);
                        inputFields.add(etInputVertificationCode);
                        bindFormField(tvVertificationCode, etInputVertificationCode, params.get(i + 2));
                    } else {
                        RelativeLayout llCurrSetting = (RelativeLayout) LayoutInflater.from(this)
                                .inflate(R.layout.promotion_credit_input_item, null);
                        RelativeLayout llLine = (RelativeLayout) LayoutInflater.from(this)
                                .inflate(R.layout.promotion_credit_line, null);
                        TextView tvName = (TextView) llCurrSetting.findViewById(R.id.tv_increase_limit_add);
                        EditText etInput = (EditText) llCurrSetting.findViewById(R.id.et_increate_limit_input_add);
                        bindFormField(tvName, etInput, params.get(i + 2));
                        llInputContainer.addView(llCurrSetting);
                        llInputContainer.addView(llLine);
                        inputFields.add(etInput);
                    }
                }
            }
        } else {
            updateFormVisibility(false, null);
        }
    }

    public void updateFormVisibility(boolean visible, List<FundSecureDiffLoginWay.FormSettingsEntity> settings) {
        // INVISIBLE rather than GONE keeps the submit button and the form area holding their space
        // while hidden.
        btSubmit.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        llFundContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (settings != null) {
            // Whether the verify-code row shows is decided by hasVerifyCodeParam, which scans the
            // formSettings field. The settings argument only decides whether this branch runs and
            // whether the arrow shows.
            llVertifyCodeContainer.setVisibility(hasVerifyCodeParam() ? View.VISIBLE : View.GONE);
            if (isBase64CodeMissing()) {
                imgVertificationCode.setImageURI(Uri.parse("res://mipmap/2130903291"));
            }
            // The arrow appears only when there is more than one login way to choose from.
            if (settings.size() > 1) {
                LogUtils.log(getClass(), "xcqw  展示箭头");
                ivChooseLoginWay.setVisibility(View.VISIBLE);
            } else {
                LogUtils.log(getClass(), "xcqw  去掉箭头");
                ivChooseLoginWay.setVisibility(View.INVISIBLE);
            }
        } else {
            llVertifyCodeContainer.setVisibility(View.GONE);
        }
    }

    public void refreshSubmitState() {
        // Runs after every edit through InputWatcher. For example, with a city set and inputs
        // "abc" and "", the button stays disabled until the second input gets text.
        if (cityChosen && checkInputsValid()) {
            setSubmitEnabled(true);
        } else {
            setSubmitEnabled(false);
        }
    }

    public void bindFormField(TextView tvLabel, EditText etInput, FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity param) {
        tvLabel.setText(param.getParameterName());
        // Only a parameter code of exactly password masks the input. Other fields keep the input
        // type they already had, including a password type set by an earlier selection on a reused
        // row.
        if ("password".equals(param.getParameterCode())) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        etInput.setHint(param.getParameterMessage());
        // The fixed rows are reused across selections, so each call adds another watcher to them.
        // Every watcher only calls refreshSubmitState.
        etInput.addTextChangedListener(new InputWatcher());
        clearInput(etInput);
    }

    public void clearInput(EditText etInput) {
        // setText fires the attached watchers, so clearing a field also re-evaluates the submit
        // button.
        etInput.setText("");
        etInput.clearFocus();
    }

    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            refreshSubmitState();
        }
    }

    public boolean checkInputsValid() {
        // An empty list counts as invalid, so submit stays disabled until selectLoginWay has
        // filled inputFields.
        if ( inputFields.size() != 0 ) {
            for (int i=0; i<inputFields.size(); i++) {
                if (LogUtils.isEmpty(inputFields.get(i).getText().toString())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    public void setSubmitEnabled(boolean enabled) {
        btSubmit.setEnabled(enabled);
        // The text colour follows the enabled state: font_white when enabled and white_30t when
        // disabled.
        btSubmit.setTextColor(enabled ? getResources().getColor(R.color.font_white) : getResources().getColor(R.color.white_30t));
    }

    /**
     * Copies the strings in list order. An empty list gives an empty array.
     */
    public String[] toStringArray(List<String> descriptions) {
        String[] descArrays = new String[descriptions.size()];
        for (int i=0; i<descriptions.size(); i++) {
            descArrays[i] = descriptions.get(i);
        }
        return descArrays;
    }

    /**
     * A null list gives an empty list. Descriptions keep the order of settings, so the sheet's
     * buttons follow formSettings.
     */
    public ArrayList<String> extractDescriptions(List<FundSecureDiffLoginWay.FormSettingsEntity> settings) {
        ArrayList<String> descriptions = new ArrayList<>();
        if (settings != null) {
            for (int i = 0; i < settings.size(); i++) {
                descriptions.add(settings.get(i).getDescription());
            }
        }
        return descriptions;
    }

    private ArrayList<String> inputValues = new ArrayList<>();
    /**
     * Pairs each form parameter code with the trimmed text of the input at the same index, and
     * adds loginType as a string. It needs selectedSettings set and at least as many inputs as
     * params. For example, loginType 0, params [account, password] and inputs " abc " and "pw"
     * give an object with loginType "0", account "abc" and password "pw".
     */
    private String buildAuthParams() {
        inputValues.clear();
        if (inputFields != null) {
            for (int i=0; i<inputFields.size(); i++) {
                inputValues.add(inputFields.get(i).getText().toString().trim());
            }
        }
        List<FundSecureDiffLoginWay.FormSettingsEntity.FormParamsEntity> params = selectedSettings.getFormParams();
        org.json.JSONArray jsonArray = new org.json.JSONArray();
        org.json.JSONObject main = new org.json.JSONObject();
        try {
            main.put("loginType", loginType + "");
            for (int i=0; i<params.size(); i++) {
                main.put(params.get(i).getParameterCode(), inputValues.get(i));
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        jsonArray.put(main);
        String authParams = jsonArray.toString();
        // Strip the surrounding array brackets so only the object is sent
        if ("]".equals(authParams.substring(authParams.length() - 1, authParams.length())) &&
                "[".equals(authParams.substring(0, 1))) {
            // For [{"loginType":"0"}] this keeps {"loginType":"0"} by dropping the first and last
            // characters.
            authParams = jsonArray.toString().substring(1, authParams.length() - 1);
        }
        return authParams;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // requestHelper is null if initData never ran, hence the check before release.
        if (requestHelper != null) {
            requestHelper.release();
        }
    }

}
