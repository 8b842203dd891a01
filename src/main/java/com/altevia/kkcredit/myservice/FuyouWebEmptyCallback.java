/*
 * Response callback that ignores both success and failure, for requests whose outcome the web
 * screen does not act on.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;

class FuyouWebEmptyCallback implements ResponseCallback {
    final FuyouWebActivity fuyouActivity;

    FuyouWebEmptyCallback(FuyouWebActivity activity) {
        this.fuyouActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
