package com.altevia.kkcredit.myservice;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps navigation inside the report WebView and shows a progress dialog while each page loads;
 * PrimaryReportChromeClient dismisses it at 100%.
 */
class ReportWebViewClient extends WebViewClient
{

	final PrimaryCreditReportActivity activity;

	ReportWebViewClient(PrimaryCreditReportActivity primarycreditreportactivity)
	{
		activity = primarycreditreportactivity;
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

	public void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
	{
		// Pages whose certificate cannot be verified are not loaded.
		sslerrorhandler.cancel();
	}
}
