/*
 * Closes the shared VCProgressDialog once a WebView reports full progress, pairing with the dialog
 * that BankCardWebViewClient shows when a page starts.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.altevia.kkcredit.view.VCProgressDialog;

public class BankCardWebChromeClient extends WebChromeClient {

    final Activity activity;

    public BankCardWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // Only the final value 100 closes the dialog; the isShow check skips the call when the
        // dialog is already closed.
        if (100 == newProgress) {
            if (VCProgressDialog.isShow()) {
                VCProgressDialog.dismiss();
            }
        }
    }

}
