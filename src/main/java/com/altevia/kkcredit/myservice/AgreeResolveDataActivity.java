/*
 * Shows a web page in a WebView that is created in code and added to webViewContainer, with
 * JavaScript on, caching off, a wide viewport and no scroll bars. The back key steps through the
 * page history before leaving. onDestroy detaches the view and destroys it.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

public class AgreeResolveDataActivity extends BaseActicity {

	@Bind(R.id.webviewContainer)
	FrameLayout webViewContainer;

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agree_resolve_data);
		ButterKnife.bind(this);
		super.init(this);
		setTitleText("示例贷解析数据");
		// webView is created only in initData, so that hook must already have run when this load
		// happens.
		webView.loadUrl("https://www.loan.example/views/contractMergerAppCreditCard.html");
	}

	@Override
	protected void initData() {

		super.initData();
	
		webView = new WebView(getApplicationContext());
		webViewContainer.addView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new AgreeResolveWebViewClient(this));

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (webViewContainer != null) {
			// The view is taken out of its parent before destroy is called on it.
			webViewContainer.removeAllViews(); 
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
		}
		ButterKnife.unbind(this);
	}
	
	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
	    // Back is consumed only while the page has history; otherwise the key goes to the
	    // superclass.
	    if((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack())   
	    {   
	    	webView.goBack();
	    	return true;
	    }   
	    return super.onKeyDown(keyCode, event);   
	}
}
