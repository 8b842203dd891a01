/*
 * Web page host for the Taobao login. It enables JavaScript, installs a TaobaoWebViewClient built
 * with this activity, and loads the url extra once the views are initialised.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.webkit.WebView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * Shows the Taobao login page given in the "url" extra. TaobaoWebViewClient catches the final
 * redirect and moves on to IsCanupActivity.
 */
public class TaobaoWebActivity extends BaseActicity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_web);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("淘宝授权");
        // The WebView comes from the layout set in onCreate before init.
        webView = findViewById(R.id.wv_taobao_auth);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new TaobaoWebViewClient(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
