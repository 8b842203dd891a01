package com.altevia.kkcredit.business;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps the loan contract's navigation inside the WebView and shows a progress dialog while a page
 * loads; CreditRepaymentChromeClient dismisses it at 100 %.
 */
class CreditRepaymentWebViewClient extends WebViewClient {

    final CreditRepaymentAgreementActivity activity;

    CreditRepaymentWebViewClient(CreditRepaymentAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!VCProgressDialog.isShow() && !activity.isFinishing()) {
            VCProgressDialog.show(activity, "");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages whose certificate cannot be verified are not loaded
        handler.cancel();
    }
}
