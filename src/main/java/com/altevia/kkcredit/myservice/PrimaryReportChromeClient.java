/*
 * Chrome client for the primary credit report page. It writes page console messages, with their
 * line and source, to the debug log. It also closes the shared progress dialog once loading
 * reaches 100 percent.
 */
package com.altevia.kkcredit.myservice;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.VCProgressDialog;

class PrimaryReportChromeClient extends WebChromeClient
{

	final PrimaryCreditReportActivity activity;

	PrimaryReportChromeClient(PrimaryCreditReportActivity activity)
	{
		this.activity = activity;
	}

	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		return super.onJsAlert(view, url, message, result);
	}

	public boolean onConsoleMessage(ConsoleMessage consoleMessage)
	{
		LogUtils.debug(getClass(), (new StringBuilder()).append(consoleMessage.message()).append(" -- From line ")
				.append(consoleMessage.lineNumber()).append(" of ").append(consoleMessage.sourceId()).toString());
		// Returning true marks the console message as handled by the app.
		return true;
	}

	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// isShow guards the dismiss, so progress that reaches 100 more than once does not act on a
		// closed dialog.
		if (newProgress == 100 && VCProgressDialog.isShow())
			VCProgressDialog.dismiss();
	}
}
