/*
 * Shows a help page in a WebView that is created in code and placed in a container. The page
 * address comes from the launching intent; both the title bar back area and the device back key
 * step back through the page history first and close the screen only when there is none. onDestroy
 * detaches and destroys the WebView.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.applycreditlimit.BankCardWebViewClient;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/** 常见问题
 *
 */
public class FAQActivity extends BaseActicity implements View.OnClickListener {

	@Bind(R.id.titlebar_rl_back) RelativeLayout titlebarRlBack;
    @Bind(R.id.webviewContainer) FrameLayout webViewContainer;
	private WebView  webView;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_faq_activity_layout);
        ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
        setTitleText("常见问题");

        // Built with the application context rather than the activity, and released in onDestroy.
        webView = new WebView(getApplicationContext());
        webViewContainer.addView(webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        //支持页面自适应屏幕大小
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.setWebViewClient(new BankCardWebViewClient(this));
	}


    @Override
    protected void initListeners() {
        super.initListeners();
        //监听titlebar back button
        titlebarRlBack.setOnClickListener(this);
    }

    @Override
	    protected void initViews() {
        super.initViews();
        // 获取由extra传递过来的url
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // Appending "?" and the current millisecond count makes each load's address distinct;
            // nothing is loaded when the extra is missing or empty.
            String timeStamp = "?"+ System.currentTimeMillis();
            webView.loadUrl(url + timeStamp);
        }
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.titlebar_rl_back:
            //判断是否可回退
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
			break;
		default:
			break;
		}
	}

    /**
     *  处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only while the page has history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its container before destroy is called, and the field is
        // nulled so both back handlers skip it afterwards.
        if (webViewContainer != null) {
            webViewContainer.removeAllViews();
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        }
        super.onDestroy();
    }
}
