package com.altevia.kkcredit.my;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps navigation inside the FAQ WebView and shows a progress dialog while each page loads.
 */
class FaqWebViewClient extends WebViewClient {

    final FAQActivity activity;

    FaqWebViewClient(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every link loads in this same WebView.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (!VCProgressDialog.isShow() && !activity.isFinishing())
            VCProgressDialog.show(activity, "");
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        VCProgressDialog.dismiss();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Pages whose certificate cannot be verified are not loaded.
        handler.cancel();
    }
}
