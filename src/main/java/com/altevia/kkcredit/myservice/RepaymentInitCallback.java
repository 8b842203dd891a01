package com.altevia.kkcredit.myservice;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps the repayment order pages inside the wallet WebView and shows a progress dialog while each
 * page loads.
 */
class RepaymentInitCallback extends WebViewClient
{

	final FuyouWebActivity activity;

	RepaymentInitCallback(FuyouWebActivity fuyouwebactivity)
	{
		activity = fuyouwebactivity;
	}

	public boolean shouldOverrideUrlLoading(WebView webview, String s)
	{
		webview.loadUrl(s);
		return true;
	}

	public void onPageStarted(WebView webview, String s, Bitmap bitmap)
	{
		super.onPageStarted(webview, s, bitmap);
		if (!VCProgressDialog.isShow() && !activity.isFinishing())
			VCProgressDialog.show(activity, "");
	}

	public void onPageFinished(WebView webview, String s)
	{
		super.onPageFinished(webview, s);
		VCProgressDialog.dismiss();
	}

	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		// Pages whose certificate cannot be verified are not loaded.
		sslerrorhandler.cancel();
	}
}
