/*
 * Handles the reply to a card operation on the manage screen. Only a successful operation reloads
 * the card list through fetchCreditCardList. The display text is toasted whether or not it
 * succeeded. A request failure only toasts the error.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CardManageResultCallback implements ResponseCallback {
    final CreditCardManageActivity manageActivity;

    CardManageResultCallback(CreditCardManageActivity activity) {
        this.manageActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        if (info.isOperationResult()) {
            manageActivity.fetchCreditCardList();
        }
        ToastUtils.showToast(manageActivity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showToast(manageActivity, errorMsg);
    }
}
