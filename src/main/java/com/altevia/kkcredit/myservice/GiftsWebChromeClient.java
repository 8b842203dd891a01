/*
 * Replaces the WebView's JavaScript alert and confirm prompts on the gifts screen with native
 * AlertDialogs. Each button resolves the pending JsResult through its own small listener class.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GiftsWebChromeClient extends WebChromeClient {
    final KKcreditGiftsActivity giftsActivity;

    GiftsWebChromeClient(KKcreditGiftsActivity activity) {
        this.giftsActivity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(giftsActivity);
        builder.setTitle("Alert");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new GiftsJsAlertOkListener(this, result));
        // Not cancelable, because closing the dialog by back or outside tap would leave result
        // unresolved and the page's script waiting.
        builder.setCancelable(false);
        builder.create().show();
        // Returning true tells the WebView this client shows the dialog, so the page waits until a
        // button resolves result.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(giftsActivity);
        builder.setTitle("Confirm");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new GiftsJsConfirmOkListener(this, result));
        // Cancel maps to result.cancel, so the page's confirm sees false; OK maps to true.
        builder.setNegativeButton(android.R.string.cancel,
                new GiftsJsConfirmCancelListener(this, result));
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }
}
