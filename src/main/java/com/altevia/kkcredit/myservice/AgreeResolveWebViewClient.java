package com.altevia.kkcredit.myservice;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps navigation in this WebView and shows a progress dialog per page. It closes the activity
 * when a URL ending in yinlianFronturlApp.html is requested.
 */
class AgreeResolveWebViewClient extends WebViewClient
{

	final AgreeResolveDataActivity activity;

	AgreeResolveWebViewClient(AgreeResolveDataActivity agreeresolvedataactivity)
	{
		activity = agreeresolvedataactivity;
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		Log.i("~~", "\u7ee7\u7eed\u8bbf\u95ee");
		webview.loadUrl(s);
		return true;
	}

	public void onPageFinished(WebView webview, String s)
	{
		super.onPageFinished(webview, s);
		VCProgressDialog.dismiss();
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
		VCProgressDialog.show(activity, "");
	}

	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		// Any SSL error cancels the load rather than proceeding.
		sslerrorhandler.cancel();
	}

	public WebResourceResponse shouldInterceptRequest(WebView webview, String s)
	{
		// This runs off the UI thread; finish is called from there, and the request still goes
		// ahead normally.
		if (s.endsWith("yinlianFronturlApp.html"))
		{
			activity.finish();
		}
		return super.shouldInterceptRequest(webview, s);
	}
}
