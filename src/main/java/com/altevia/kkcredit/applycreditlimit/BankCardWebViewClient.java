package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Keeps navigation inside a WebView (bank card, FAQ, report, contract, wallet and advertisement
 * pages) and shows a progress dialog while each page loads.
 */
public class BankCardWebViewClient extends WebViewClient {

    final Activity activity;

    public BankCardWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loads every link in this same WebView; returning true keeps the system from handling the
        // URL itself.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // Shows nothing if a dialog is already up or the activity is finishing.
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
        // Reject pages whose certificate cannot be verified
        handler.cancel();
    }

}
