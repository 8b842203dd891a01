/*
 * Hosts a WebView that loads either a remote page or inline HTML given in the launching Intent.
 * initData builds and configures the WebView and adds the JavaScript bridge, and initViews then
 * loads content into it, so it needs initData to have run first. Back navigation walks the web
 * history before closing, except in auto-repay mode. handleShareUrl turns share URLs into
 * parameters for the share menu.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.EncryptUtils;
import com.altevia.kkcredit.view.ShareBoard;

import java.util.HashMap;

public class KKcreditGiftsActivity extends BaseActicity implements
		android.view.View.OnClickListener {

	@Bind(R.id.webviewContainer)
	FrameLayout webViewContainer;

	@Bind(R.id.titlebar_rl_back)
	RelativeLayout titlebarRlBack;
	@Bind(R.id.tv_close)
	TextView tvClose;
	@Bind(R.id.titlebar_ll)
	LinearLayout llTitleBar;

	WebView webView;
	/**
	 * Read from the Intent in initViews; when true, both back paths skip the web history and
	 * finish the screen directly.
	 */
	private boolean isAutoRepay;
	private String pageTitle = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kkcreditgifts_layout);
		ButterKnife.bind(this);
		super.init(this);

	}

	@Override
	protected void initData() {
		super.initData();
		setTitleText("示例应用");
		webView = new WebView(getApplicationContext());
		webViewContainer.addView(webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebChromeClient(new GiftsWebChromeClient(this));
		webView.setWebViewClient(new GiftsWebViewClient(this));
		// Page scripts reach JsInteration under the global name Android, which only works because
		// JavaScript is enabled above.
		webView.addJavascriptInterface(new JsInteration(), "Android");
	}

	public class JsInteration {

		/**
		 * Called from page JavaScript; only the value creditLoan has an effect, opening
		 * MainActivity with fragmentNum 2 and closing this screen, while any other value,
		 * including null, is ignored.
		 */
		@JavascriptInterface
		public void gotoPage(String way) {
			if ("creditLoan".equals(way)) {
				Intent intent = new Intent();
				intent.putExtra("fragmentNum", 2);
				intent.setClass(KKcreditGiftsActivity.this, MainActivity.class);
				startActivity(intent);
				KKcreditGiftsActivity.this.finish();
			}
		}

	}

	public void setPageTitle(String title) {
		this.pageTitle = title;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_rl_back:
			if (isAutoRepay) {
				finish();
			} else {
				if (webView != null && webView.canGoBack()) {
					// After stepping back within the web history, the close text appears so the
					// whole screen can still be left in one tap.
					tvClose.setVisibility(View.VISIBLE);
					webView.goBack();// 返回前一个页面
				} else {
					finish();
				}
			}
			break;
		case R.id.tv_close:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		String url = getIntent().getStringExtra("url");
		boolean isUrl = getIntent().getBooleanExtra("isUrl", true);
		isAutoRepay = getIntent().getBooleanExtra("isAutoRepay", false);
		if (!TextUtils.isEmpty(url)) {
			if (isUrl) {
				// Appends the current millisecond clock so each load asks for a distinct URL:
				// a?b=1 gains an ampersand and the clock, while a plain a gains a question mark
				// and the clock.
				url = url + (url.contains("?") ? "&" : "?") + System.currentTimeMillis();
				webView.loadUrl(url);
			} else {
				webView.loadDataWithBaseURL(null, url, "text/html", "utf-8",
						null);
			}

		}
	}

	/**
	 * Returns true for any URL starting with the share prefix, even when its payload fails to
	 * decode, and false for everything else. The payload is a Base64 query string whose values are
	 * Base64 again; pairs whose value fails to decode are dropped, and a repeated key keeps its
	 * last value.
	 */
	final Boolean handleShareUrl(String urlStr) {

		// 如果是分享的url
		if (urlStr.startsWith("kkshare://")) {

			// 解析url的参数
			String shareParams = EncryptUtils.decodeBase64(urlStr.substring("kkshare://"
					.length()));
			if (shareParams == null) {
				return true;
			}
			HashMap<String, String> params = new HashMap<>();
			for (String pair : shareParams.split("&")) {
				String paramPair[] = pair.split("=", 2);
				String key = paramPair[0];
				String val = EncryptUtils.decodeBase64(paramPair[1]);
				if (val == null) {
					continue;
				}

				// Only an image value that is not an http or https link gets the extra decode;
				// every other key keeps its value after one decode.
				if (!"image".equals(key)) {
					// nothing
				} else if (val.startsWith("http://")
						|| val.startsWith("https://")) {
					// image赋值的不需要编码
				} else {
					// 不是http开头的需要再解码一次
					val = EncryptUtils.decodeBase64(val);
				}
				params.put(key, val);
			}

			// 打开分享菜单
			ShareBoard shareBoard = new ShareBoard(this);
			shareBoard.openShareMenu(params);

			return true;
		}
		return false;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		titlebarRlBack.setOnClickListener(this);
		tvClose.setOnClickListener(this);
	}

	/**
	 * 点击手机返回按钮时调用,可以响应返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (isAutoRepay && keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null
					&& webView.canGoBack()) {
				tvClose.setVisibility(View.VISIBLE);
				webView.goBack();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		}
	}

	@Override
	protected void onDestroy() {
		// The WebView is detached from its container before destroy, and the field is nulled so
		// the back-handling null checks skip it afterwards.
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
