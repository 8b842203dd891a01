package com.altevia.kkcredit.home;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps navigation inside the advertisement WebView and shows a progress dialog while each page
 * loads.
 */
class AdvertisementWebViewClient extends WebViewClient {

    final AdvertisementActivity activity;

    AdvertisementWebViewClient(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Loads every link in this same WebView.
        webView.loadUrl(s);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        super.onPageStarted(webView, s, bitmap);
        if (!VCProgressDialog.isShow() && !activity.isFinishing())
            VCProgressDialog.show(activity, "");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Reject pages whose certificate cannot be verified
        handler.cancel();
    }

}
