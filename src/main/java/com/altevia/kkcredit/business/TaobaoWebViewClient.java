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
			String par = url.split("\\?")[1];
			String[] p1 = par.split("&");
			String[] p2 = p1[1].split("=");
			Intent i = new Intent(activity, IsCanupActivity.class);
			i.putExtra("authWay", "tb");
			i.putExtra("NFToken", p2[1]);
			activity.startActivity(i);
			activity.finish();
		} else {
			view.loadUrl(url);
		}
		return true;
	}
}
