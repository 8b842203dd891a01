/*
 * Reads the HTML from the intent before setup, then shows it in a WebView with JavaScript switched
 * on. BankCardWebViewClient and BankCardWebChromeClient are attached to the WebView, and both get
 * this activity.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 银行卡认证页面: shows the UnionPay page that bankcardInit returned as HTML in the "WebContent"
 * extra. The user gets the UnionPay code there and comes back to type it in.
 */
public class BankCardWebViewActivity extends BaseActicity {

    WebView webView;

    private String webContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webContent = getIntent().getStringExtra("WebContent");
        setContentView(R.layout.adertisement_activity_layout);
        webView = findViewById(R.id.webView_recommend_rules);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("银行卡认证");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing or empty extra leaves the WebView blank and loads nothing.
        if (!TextUtils.isEmpty(webContent)) {
            // With a null base URL the page gets about:blank as its base, so relative URLs in the
            // HTML have no host to resolve against.
            webView.loadDataWithBaseURL(null, webContent, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        webView.setWebViewClient(new BankCardWebViewClient(this));
        webView.setWebChromeClient(new BankCardWebChromeClient(this));
    }
}
