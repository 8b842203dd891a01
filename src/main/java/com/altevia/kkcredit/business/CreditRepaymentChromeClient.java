/*
 * Chrome client for the agreement web view. It sends page console messages to the app log and
 * closes the VCProgressDialog once the page reports full progress.
 */
package com.altevia.kkcredit.business;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * @ClassName: CreditRepaymentChromeClient
 * @Description: 打印 JS 控制台信息，加载完成后关闭进度框
 */
class CreditRepaymentChromeClient extends WebChromeClient { 

	final CreditRepaymentAgreementActivity activity;

	CreditRepaymentChromeClient(CreditRepaymentAgreementActivity activity) {
		this.activity = activity;
	}

    @Override 
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) { 
        return super.onJsAlert(view, url, message, result);
    }

    @Override 
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) { 
        LogUtils.print(getClass(), consoleMessage.message() + " -- From line "
                + consoleMessage.lineNumber() + " of "
                + consoleMessage.sourceId());
        // Returning true marks the console message as handled by this client.
        return true; 
    } 

    @Override 
    public void onProgressChanged(WebView view, int newProgress) { 
        super.onProgressChanged(view, newProgress); 
        // Progress 100 means the page has finished loading. The isShow guard means dismiss is only
        // called while the dialog, reached through static calls, is showing.
        if (newProgress == 100 && VCProgressDialog.isShow()) {
        	VCProgressDialog.dismiss();
        }
    } 
}
