/*
 * Shows a credit report, passed as an HTML string in the intent extra "primaryCreditReport",
 * inside a WebView. onCreate reads the extra before inflating the layout. initData turns on
 * JavaScript, zoom controls and wide viewport, and initViews loads the HTML only when the extra is
 * present. initListeners attaches the WebView client and the chrome client.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.applycreditlimit.BankCardWebViewClient;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 显示个人信用报告
 */
public class PrimaryCreditReportActivity extends BaseActicity {
    @Bind(R.id.webView_recommend_rules)
    WebView webViewRecommendRules;

    private String reportHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportHtml = getIntent().getStringExtra("primaryCreditReport");
        setContentView(R.layout.adertisement_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("个人信用报告");
        webViewRecommendRules.getSettings().setJavaScriptEnabled(true);
        webViewRecommendRules.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewRecommendRules.setVerticalScrollBarEnabled(false);//隐藏滚动条
        webViewRecommendRules.setHorizontalScrollBarEnabled(false);
        webViewRecommendRules.getSettings().setBuiltInZoomControls(true);//出现缩放工具
        // Wide viewport, together with the zoom controls enabled above, lets a report laid out
        // wider than the screen be zoomed and panned.
        webViewRecommendRules.getSettings().setUseWideViewPort(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // When the extra is absent, nothing is loaded and the WebView stays blank.
        if ("" == reportHtml || reportHtml == null)
            return;
        StringBuffer data = new StringBuffer();
        data.append(reportHtml);
        // With a null base URL, relative URLs inside the report have no base to resolve against;
        // the content is declared as UTF-8 HTML.
        webViewRecommendRules.loadDataWithBaseURL(null, data.toString(), "text/html", "utf-8", null);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        webViewRecommendRules.setWebViewClient(new BankCardWebViewClient(this));
        webViewRecommendRules.setWebChromeClient(new PrimaryReportChromeClient(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
