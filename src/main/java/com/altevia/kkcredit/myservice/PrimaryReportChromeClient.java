package com.altevia.kkcredit.myservice;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Logs page console output and hides the global progress dialog once loading reaches 100.
 */
class PrimaryReportChromeClient extends WebChromeClient
{

	final PrimaryCreditReportActivity activity;

	PrimaryReportChromeClient(PrimaryCreditReportActivity primarycreditreportactivity)
	{
		activity = primarycreditreportactivity;
	}

	public boolean onJsAlert(WebView webview, String s, String s1, JsResult jsresult)
	{
		return super.onJsAlert(webview, s, s1, jsresult);
	}

	public boolean onConsoleMessage(ConsoleMessage consolemessage)
	{
		LogUtils.debug(getClass(), (new StringBuilder()).append(consolemessage.message()).append(" -- From line ")
				.append(consolemessage.lineNumber()).append(" of ").append(consolemessage.sourceId()).toString());
		// Returning true marks the message as handled, so WebView does not log it again itself.
		return true;
	}

	public void onProgressChanged(WebView webview, int i)
	{
		super.onProgressChanged(webview, i);
		// The isShow check avoids dismissing when no dialog is up.
		if (i == 100 && VCProgressDialog.isShow())
			VCProgressDialog.dismiss();
	}
}
