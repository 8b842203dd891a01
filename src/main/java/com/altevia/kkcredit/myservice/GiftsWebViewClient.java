package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.view.VCProgressDialog;

class GiftsWebViewClient extends WebViewClient {
    final KKcreditGiftsActivity giftsActivity;

    GiftsWebViewClient(KKcreditGiftsActivity activity) {
        this.giftsActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Share URLs the activity handles stop here, before any other check.
        if (giftsActivity.handleShareUrl(url)) {
            return true;
        }
        UserInfo userInfo = UserInfo.getInstance();
        // Commands sent by the page through the custom scheme
        if (url.startsWith("kkgeter://")) {
            String action = url.split("//", 2)[1];
            if ("need_userid".equals(action)) {
                // The user id is inserted as bare text; an id of 123 produces
                // "javascript:appBack(123)".
                String script = "appBack(" + userInfo.getUserId() + ")";
                view.loadUrl("javascript:" + script);
                return true;
            }
            if ("gotoHomeView".equals(action)) {
                Intent intent = new Intent(giftsActivity, MainActivity.class);
                intent.putExtra("goToHome", true);
                giftsActivity.startActivity(intent);
                giftsActivity.finish();
                return true;
            }
            if ("dismissView".equals(action)) {
                giftsActivity.finish();
                return true;
            }
            if ("viewHiddTitleBar".equals(action)) {
                giftsActivity.llTitleBar.setVisibility(View.GONE);
                return true;
            }
        }
        if (url.contains("yinlianFronturlApp.html") || url.contains("mobile/callback.action?transNumber=")) {
            giftsActivity.finish();
        } else {
            // Loading here and returning true keeps every other link inside this WebView rather
            // than another app.
            view.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.contains("kkshare://")) {
            giftsActivity.webView.goBack();
        } else {
            super.onPageFinished(view, url);
        }
        // Runs for every finished page, pairing with the show call in onPageStarted.
        VCProgressDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        VCProgressDialog.show(giftsActivity, "");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page that reports an SSL error.
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
