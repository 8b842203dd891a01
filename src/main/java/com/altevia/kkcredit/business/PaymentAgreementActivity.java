/*
 * Shows a payment authorization agreement as a web page. The page's query string is filled with
 * the user's name, ID number, phone number, debit card, bank and server time. initData enables
 * JavaScript and keeps the launching Intent, which initViews then reads to build and load the URL.
 * Both the hardware back key and the title-bar back button finish the screen with result code 100.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

import java.text.SimpleDateFormat;

public class PaymentAgreementActivity extends BaseActicity implements
        View.OnClickListener {
    private Intent intent;
    private SimpleDateFormat dateFormat;
    /**
     * titlebar返回按钮
     */
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout titlebarRlBack;
    /**
     * 承载协议内容的WebView
     */
    @Bind(R.id.reg_webview)
    WebView regWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_agreement_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(this, "个人服务扣款授权书");
        intent = getIntent();
        regWebview.getSettings().setJavaScriptEnabled(true);
        regWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Reads the Intent stored by initData, so initData must run first. Every value goes
        // through encodeParam, so a missing extra or profile value arrives as the text "null" from
        // String.valueOf, not as an empty parameter.
        StringBuffer urlBuffer = new StringBuffer()
                .append("https://www.lender.example/#/specialCardPrototalApp?realName=").append(encodeParam(intent.getStringExtra("name")))
                .append("&identityNo=").append(encodeParam(userInfo.getIdCardNo()))
                .append("&mobile=").append(encodeParam(userInfo.getMobileNo()))
                .append("&debitCardNo=").append(encodeParam(intent.getStringExtra("card")))
                .append("&debitCardBankName=").append(encodeParam(intent.getStringExtra("bank")))
                .append("&agreeDate=").append(encodeParam(userInfo.getServerTime()));
        regWebview.loadUrl(urlBuffer.toString());
    }

    /**
     * Uri.encode percent-encodes reserved characters, so a bank name containing a space arrives
     * with %20, and an ampersand inside a value cannot split the query.
     */
    static String encodeParam(Object value) {
        return Uri.encode(String.valueOf(value));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titlebarRlBack.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // Back is consumed here and reports 100 to the caller, the same code the title-bar button
        // uses. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(100);
            finish();
        } else
            handled = super.onKeyDown(keyCode, event);

        return handled;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_rl_back:
                setResult(100);
                finish();
                break;
            default:
                break;
        }
    }

}
