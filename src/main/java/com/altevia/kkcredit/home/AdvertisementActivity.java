/*
 * Shows an advertisement's page in a WebView. onCreate reads the AdvertisementInfo passed as the
 * "ad" extra, sets the layout, binds views through ButterKnife, and then calls the base class's
 * init. The overrides below set the title, enable JavaScript, hide the scroll bars, load the ad's
 * URL with a time query item added, and attach the web view and chrome clients.
 */
package com.altevia.kkcredit.home;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.applycreditlimit.BankCardWebViewClient;
import com.altevia.kkcredit.applycreditlimit.BankCardWebChromeClient;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.AdvertisementInfo;

public class AdvertisementActivity extends BaseActicity {

    @Bind(R.id.webView_recommend_rules)
    WebView webViewRecommendRules;
    private AdvertisementInfo advertisement;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The starting intent must carry an "ad" extra holding an AdvertisementInfo.
        Bundle data = intent.getExtras();
        advertisement = (AdvertisementInfo) data.getSerializable("ad");
        setContentView(R.layout.adertisement_activity_layout);
        // Views are bound after setContentView because ButterKnife finds them in the inflated
        // layout, and init is called after binding, so webViewRecommendRules is already set by
        // then.
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        super.setTitleText("卡卡贷");
        //支持javascript
        webViewRecommendRules.getSettings().setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webViewRecommendRules.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViewRecommendRules.setVerticalScrollBarEnabled(false);
        webViewRecommendRules.setHorizontalScrollBarEnabled(false);
    }
    @Override
    protected void initViews() {
        super.initViews();
        // When the URL is empty or null, nothing is loaded and the WebView stays blank.
        if(!"".equals(advertisement.getNewsUrl()) && advertisement.getNewsUrl() != null){
            StringBuffer url=new StringBuffer();
            url.append(advertisement.getNewsUrl());
            // Adds the current time in milliseconds as a bare query item, so each load has a
            // different URL. For example, with a time of 12345, page.html becomes page.html?12345
            // and page.html?id=2 becomes page.html?id=2&12345.
            url.append((url.indexOf("?") >= 0 ? "&" : "?") + System.currentTimeMillis());
            webViewRecommendRules.loadUrl(url.toString());
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Both clients are given this activity; they come from the applycreditlimit package.
        webViewRecommendRules.setWebViewClient(new BankCardWebViewClient(this));
        webViewRecommendRules.setWebChromeClient(new BankCardWebChromeClient(this));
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
