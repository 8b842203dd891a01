/*
 * Positive button of the page's JavaScript alert dialog: confirms the pending JsResult, so the
 * page's alert call returns and its script continues.
 */
package com.altevia.kkcredit.myservice;

import android.content.DialogInterface;
import android.webkit.JsResult;

class GiftsJsAlertOkListener implements DialogInterface.OnClickListener {
    final GiftsWebChromeClient chromeClient;
    final JsResult result;

    GiftsJsAlertOkListener(GiftsWebChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
