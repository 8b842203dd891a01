/*
 * Handles the reply to an add-credit-card request. The JSON is parsed into a ResultInfo, and a
 * positive result makes the activity save the card and finish. Either the server's display text or
 * the error is shown as a message.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class AddCreditCardCallback implements ResponseCallback {
    final AddCreditCardActivity activity;
    AddCreditCardCallback(AddCreditCardActivity addCreditCardActivity) {
        activity = addCreditCardActivity;
    }

    @Override
    public void onSuccess(String data) {
        LogUtils.info(getClass(), data);
        ResultInfo info = JsonUtils.fromJson(data, ResultInfo.class);
        if (info.isOperationResult()) {
            activity.saveCard();
            activity.finish();
        }
        // This runs whether or not the operation succeeded, so a rejection still shows the
        // server's reason.
        ToastUtils.showMessage(activity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String error) {
        LogUtils.info(getClass(), "printMe=" + error);
        ToastUtils.showMessage(activity, error);
    }
}
