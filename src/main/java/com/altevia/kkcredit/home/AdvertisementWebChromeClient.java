package com.altevia.kkcredit.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altevia.kkcredit.view.VCProgressDialog;

/**
 * Hides the progress dialog shown by AdvertisementWebViewClient once the page has loaded.
 */
class AdvertisementWebChromeClient extends WebChromeClient {

    final AdvertisementActivity activity;

    AdvertisementWebChromeClient(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        if (100 == i) {
            if (VCProgressDialog.isShow()) {
                VCProgressDialog.dismiss();
            }
        }
    }

}
