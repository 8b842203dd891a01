/*
 * Shows a user's provident fund account: balance, monthly payment, months paid, the latest deposit
 * and the time the data was fetched. The data arrives either as JSON in the 'details' intent
 * extra, which fillDetail parses and shows, or from a server request started by refreshAccount
 * when that extra is empty. fillDetail also keeps accountInfo and cityCode for later use. Clicks
 * hand accountInfo or payRecords on to other screens, or request a login view. A verification code
 * flow follows: showCodeDialog shows the code image from codeImageData, and loginWithVerifyCode
 * posts the typed code with cityCode and vcodeToken.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.AccountInfo;
import com.altevia.kkcredit.entities.LastestRecord;
import com.altevia.kkcredit.entities.PayRecordsEntity;
import com.altevia.kkcredit.entities.ProvidentFundDetail;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  查询结果页面
 */
public class AccuFundSearchResultActivity extends BaseActicity implements View.OnClickListener {

    /**
     * Created in initData and used by every request method below.
     */
    ApiClient apiClient;
    /**
     * Assigned in this class only by loadDetailFromIntent. It is forwarded as the 'details' extra
     * of the detail list screen.
     */
    List<PayRecordsEntity> payRecords;

    @Bind(R.id.title_accfundloginresult)
    LinearLayout titlebarLl;
    @Bind(R.id.tv_accfund_balance)
    TextView tvBalance;
    @Bind(R.id.rl_personalaccount)
    RelativeLayout rlAccount;
    @Bind(R.id.tv_accfund_monthPayment)
    TextView tvMonthPayment;
    @Bind(R.id.tv_accfund_runningMoths)
    TextView tvRunningMonths;
    @Bind(R.id.tv_accfund_time)
    TextView tvTime;
    @Bind(R.id.tv_accfund_company)
    TextView tvCompany;
    @Bind(R.id.tv_accfund_date)
    TextView tvDate;
    @Bind(R.id.tv_accfund_targetdate)
    TextView tvTargetdate;
    @Bind(R.id.tv_accfund_money)
    TextView tvMoney;
    @Bind(R.id.ll_accfund_details)
    LinearLayout llDetails;
    @Bind(R.id.img_accfund_refresh)
    ImageView imgRefresh;
    @Bind(R.id.img_accfund_right)
    ImageView imgRight;
    @Bind(R.id.ll_header)
    LinearLayout llheader;
    @Bind(R.id.ll_refresh)
    LinearLayout llRefresh;
    @Bind(R.id.rl_right)
    RelativeLayout rlRight;

    /**
     * Filled by fillDetail and passed to the account screen on a click. It is null if no shown
     * detail carried account info.
     */
    private AccountInfo accountInfo;
    /**
     * Taken from the last detail shown. requestLoginView sends it unchanged, while
     * loginWithVerifyCode turns null into an empty string.
     */
    private String cityCode;
    /**
     * This class only reads vcodeToken and codeImageData; no code here assigns them.
     */
    String vcodeToken;
    String codeImageData;
    /**
     * Kept as a field so loginWithVerifyCode can close the dialog. codeImage is written by both
     * showCodePopup and showCodeDialog, so it points to whichever view was inflated last.
     */
    AlertDialog codeDialog;
    SimpleDraweeView codeImage;
    EditText codeEditText;

    /**
     * One intent reused by every click in onClick. Extras accumulate, so once both buttons have
     * been used it carries both 'account' and 'details'.
     */
    Intent targetIntent = new   Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before binding, and binding comes before super.init, because initData,
        // initViews and initListeners here dereference bound views such as titlebarLl and
        // llDetails.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accumulation_fund_search_result_layout);
        ButterKnife.bind(this);
        super.init(this);
        setupTitleBar(null, "我的公积金");
    }

    @Override
    protected void initData() {
        super.initData();
        apiClient = new ApiClient(this);
        titlebarLl.setBackgroundResource(R.color.transparent);
        llheader.setBackgroundResource(R.mipmap.accfundbg);
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadDetailFromIntent();
    }

    /**
     * Prefers data passed in by the caller. A non-empty 'details' string is parsed as JSON and
     * shown without any request, while a missing or empty extra calls refreshAccount. If parsing
     * yields null, nothing is shown and no request is sent.
     */
    private void loadDetailFromIntent(){
        Intent intent = getIntent();
        String result = intent.getStringExtra("details");
        if(!TextUtils.isEmpty(result)){
            ProvidentFundDetail detail = JsonUtils.fromJson(result, ProvidentFundDetail.class);
            if(detail != null){
                payRecords = detail.getPayRecord();
                fillDetail(detail);
            }
        } else {
            refreshAccount();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        llDetails.setOnClickListener(this);
        llRefresh.setOnClickListener(this);
        rlRight.setOnClickListener(this);
    }

    /**
     * Runs the loading animation on imgRefresh while the detail request is in progress; the
     * response goes to AccuFundDetailCallback.
     */
    final void refreshAccount(){
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        String method = apiClient.getUrl("getProvidentFundAcctDetail");
        Animation loadingAnimation = AnimationUtils.loadAnimation(this,
                R.anim.security_code_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        imgRefresh.startAnimation(loadingAnimation);
        // A null return from post stops the animation at once; otherwise nothing in this method
        // stops it.
        if(apiClient.post(method, params, new AccuFundDetailCallback(this)) == null){
            imgRefresh.clearAnimation();
        }
    }

    /**
     * Each view is updated only from the parts that exist. Without accountInfo the three account
     * fields keep their current text, and the time and company are skipped when empty. Amounts go
     * through MoneyFormatter, and appending "" turns the result into a string for setText.
     */
    void fillDetail(ProvidentFundDetail detail){
        accountInfo = detail.getAccountInfo();
        if (accountInfo != null) {
            tvBalance.setText(MoneyFormatter.formatBalance(accountInfo.getBalance()));
            tvMonthPayment.setText(MoneyFormatter.formatAmount(accountInfo.getMonthPay()) + "");
            tvRunningMonths.setText(accountInfo.getRunningMonths() + "");
        }
        if (!TextUtils.isEmpty(detail.getGetTime())) {
            tvTime.setText(detail.getGetTime());
        }
        LastestRecord record = detail.getLatestRecord();
        if (record != null) {
            if (!TextUtils.isEmpty(record.getName())) {
                tvCompany.setText(record.getName());
            }
            tvDate.setText(record.getDate() + "汇缴");
            tvTargetdate.setText(record.getTargetDate());
            tvMoney.setText(MoneyFormatter.formatAmount(record.getMoney()) + "");
        }
        // Stored even when null, because requestLoginView and loginWithVerifyCode read it from
        // this field.
        cityCode = detail.getCityCode();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            // apiClient is null if initData never ran, hence the check.
            apiClient.cancelAll();
        }
    }

    /**
     * 截取日期
     */
    private String[] parseDateParts(String str){
        // Null or empty input yields null rather than an empty array.
        if(TextUtils.isEmpty(str)){
            return null;
        }
        // Strips at most one leading zero from each part, keeping order and count. For example
        // "01-2-03" gives {"1", "2", "3"}, and "00" becomes "0".
        String[] strs = str.split("-");
        String[] tempStrs = new String[strs.length];
        for(int i = 0; i < strs.length; i++){
            if (strs[i].startsWith("0")){
                tempStrs[i] = strs[i].substring(1);
            } else {
                tempStrs[i] = strs[i];
            }
        }
        return tempStrs;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_right://账户管理
                // accountInfo may still be null here if no detail carried it.
                targetIntent.putExtra("account", accountInfo);
                targetIntent.setClass(this, AccFundAccountActivity.class);
                // Only this branch pushes the activity onto GlobalState.activityStack, and it does
                // so before starting the account screen.
                GlobalState.activityStack.add(this);
                startActivity(targetIntent);
                break;
            case R.id.ll_refresh:
                // Requests a new login view; false is passed only to CaptchaImageCallback.
                requestLoginView(false);
                break;
            case R.id.ll_accfund_details://查询详单
                // The cast needs payRecords to be Serializable at run time; a null list passes.
                targetIntent.putExtra("details", (Serializable) payRecords);
                targetIntent.setClass(this, AccFundAccountDetails.class);
                startActivity(targetIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a popup that fills the default display's width and height from the code entry layout.
     * It is focusable so the code field can take input, and touches outside it do not dismiss it.
     * The cancel and OK listeners receive the popup, and the OK listener also gets the code field.
     */
    private void showCodePopup(){
        final PopupWindow mPopupWindow = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.accfund_enter_code_layout, null);

        EditText etCode = (EditText) view.findViewById(R.id.et_code);
        codeImage = (SimpleDraweeView) view.findViewById(R.id.sdv_code);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(new TextColorDismissListener(this, tvCancel, mPopupWindow));
        tvOk.setOnClickListener(new CaptchaInputConfirmListener(this, etCode, mPopupWindow));

        int h = getWindowManager().getDefaultDisplay().getHeight();
        int w = getWindowManager().getDefaultDisplay().getWidth();
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(w);
        mPopupWindow.setHeight(h);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.update();
        mPopupWindow.setBackgroundDrawable(null);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Uses the same layout as showCodePopup but inside an AlertDialog. Tapping the image goes to
     * CaptchaRefreshClickListener, cancel goes to DismissPopupClickListener and OK goes to
     * CodeDialogConfirmListener, and each listener gets this activity.
     */
    final void showCodeDialog(){
        LayoutInflater layoutInflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.accfund_enter_code_layout, null);
		/* 验证码输入框 */
        codeEditText = (EditText) view.findViewById(R.id.et_code);
        codeImage = (SimpleDraweeView) view.findViewById(R.id.sdv_code);
        // With empty codeImageData the image keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(codeImageData)){
            Bitmap codeBitmap = LogUtils.decodeBitmap(codeImageData);
            codeImage.setImageBitmap(codeBitmap);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancle);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        codeDialog = new AlertDialog.Builder(this).setView(view).create();
        codeDialog.show();

        codeImage.setOnClickListener(new CaptchaRefreshClickListener(this));
        tvCancel.setOnClickListener(new DismissPopupClickListener(this));
        tvOk.setOnClickListener(new CodeDialogConfirmListener(this));
    }

    /**
     * Null cityCode and vcodeToken are sent as empty strings, while authParams is sent as an
     * explicit null. The dialog is closed right after post returns, without waiting for the
     * response that CaptchaSubmitCallback handles.
     */
    void loginWithVerifyCode(String vCode){
        Map<String, Object> params = new HashMap<>();
        params.put("payCity", cityCode == null ? "" : cityCode);
        params.put("authParams", null);
        params.put("verifyCode", vCode);
        params.put("token", userInfo.getToken());
        params.put("vcodeToken", vcodeToken == null ? "" : vcodeToken);
        params.put("isRefreshMode", true);

        String method = apiClient.getUrl("providentFundAcctLogin");
        apiClient.post(method, params, new CaptchaSubmitCallback(this));
        if(codeDialog != null && codeDialog.isShowing()){
            codeDialog.dismiss();
        }
    }

    /**
     * refresh is not sent to the server and only reaches CaptchaImageCallback. cityCode is sent
     * unchanged, even when null.
     */
    void requestLoginView(boolean refresh){
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("cityCode", cityCode);
        params.put("isRefreshMode", true);
        String method = apiClient.getUrl("initProvidentFundLoginView");
        apiClient.post(method, params, new CaptchaImageCallback(this, refresh));
    }

}
