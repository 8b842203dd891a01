/*
 * Handles the reply to a manual card add. On success it opens the card details screen for the
 * returned id, broadcasts the "finishActivity" action, and finishes itself. The display text is
 * toasted either way, and failures are logged and toasted.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class ManualAddCardResultCallback implements ResponseCallback {
    final ManualAddCreditCardActivity addActivity;

    ManualAddCardResultCallback(ManualAddCreditCardActivity activity) {
        this.addActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        ResultInfo info = JsonUtils.fromJson(result, ResultInfo.class);
        if (info.isOperationResult()) {
            Intent intent = new Intent(addActivity, CreditCardDetailsActivity.class);
            // The id comes from the raw JSON under "cCardFinancialId", not from ResultInfo.
            intent.putExtra("cCardFinancialId", JsonUtils.getString(result, "cCardFinancialId"));
            addActivity.startActivity(intent);
            Intent finishIntent = new Intent();
            finishIntent.setAction("finishActivity");
            addActivity.sendBroadcast(finishIntent);
            addActivity.finish();
        }
        ToastUtils.showToast(addActivity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.print(getClass(), "printMe=" + errorMsg);
        ToastUtils.showToast(addActivity, errorMsg);
    }
}
