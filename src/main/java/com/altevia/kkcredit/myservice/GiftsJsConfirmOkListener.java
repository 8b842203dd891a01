/*
 * Positive button of the page's JavaScript confirm dialog: confirms the pending JsResult, so the
 * page's confirm call returns true to its script.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;
import android.webkit.JsResult;

class GiftsJsConfirmOkListener implements DialogInterface.OnClickListener {
    final GiftsWebChromeClient chromeClient;
    final JsResult result;

    GiftsJsConfirmOkListener(GiftsWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
