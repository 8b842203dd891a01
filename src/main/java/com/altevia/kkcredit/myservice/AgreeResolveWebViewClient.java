/*
 * Drives the web view of the agreement screen. Links load in the same view, and a progress dialog
 * is shown from page start until page finish. Loads with certificate errors are stopped, and a
 * request for a specific page name closes the activity.
 */
package com.altevia.kkcredit.myservice;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

class AgreeResolveWebViewClient extends WebViewClient
{

	final AgreeResolveDataActivity activity;

	AgreeResolveWebViewClient(AgreeResolveDataActivity activity)
	{
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		Log.i("~~", "\u7ee7\u7eed\u8bbf\u95ee");
		// Returning true after loading tells the WebView that the app handled the navigation
		// itself.
		view.loadUrl(url);
		return true;
	}

	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		VCProgressDialog.dismiss();
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
		VCProgressDialog.show(activity, "");
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		// cancel() stops the load instead of continuing past the certificate error.
		handler.cancel();
	}

	public WebResourceResponse shouldInterceptRequest(WebView view, String url)
	{
		if (url.endsWith("yinlianFronturlApp.html"))
		{
			// Finishing does not block the request; it still goes to the default handler below.
			activity.finish();
		}
		return super.shouldInterceptRequest(view, url);
	}
}
