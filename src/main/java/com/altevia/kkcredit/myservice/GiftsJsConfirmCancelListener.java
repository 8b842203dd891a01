/*
 * Negative button of the page's JavaScript confirm dialog: cancels the pending JsResult, so the
 * page's confirm call returns false to its script.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;
import android.webkit.JsResult;

class GiftsJsConfirmCancelListener implements DialogInterface.OnClickListener {
    final GiftsWebChromeClient chromeClient;
    final JsResult result;

    GiftsJsConfirmCancelListener(GiftsWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
