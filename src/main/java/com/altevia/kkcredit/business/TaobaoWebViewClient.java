/*
 * Keeps navigation inside the web view and watches for the callback address. When that address
 * appears, the token is taken from the query and IsCanupActivity opens with authWay tb.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * @ClassName: TaobaoWebViewClient
 * @Description: 淘宝授权页面的跳转处理
 */
class TaobaoWebViewClient extends WebViewClient {

	final TaobaoWebActivity activity;

	TaobaoWebViewClient(TaobaoWebActivity activity) {
		this.activity = activity;
	}

	@ Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("http://rekkd/bck")) {
			// Parameters are read by position, not by name. For ...?a=1&token=XYZ, params[1] is
			// token=XYZ and the token passed on is XYZ.
			String query = url.split("\\?")[1];
			String[] params = query.split("&");
			String[] tokenParam = params[1].split("=");
			Intent i = new Intent(activity, IsCanupActivity.class);
			i.putExtra("authWay", "tb");
			i.putExtra("NFToken", tokenParam[1]);
			activity.startActivity(i);
			activity.finish();
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
