/*
 * Handles the reply to an email bill import. On success, a screen started with info
 * "passWordError", as CardDetailsQueryCallback starts it, returns the new task id to its caller.
 * Any other start opens the manage screen with the task id and taskType "EMAIL". Both paths finish
 * the import screen. The display text is toasted either way, and failures are logged and toasted.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.EmailImportResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class EmailImportResultCallback implements ResponseCallback {
    final EmailImportBillActivity importActivity;

    EmailImportResultCallback(EmailImportBillActivity activity) {
        this.importActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        EmailImportResultInfo info = JsonUtils.fromJson(result, EmailImportResultInfo.class);
        if (info.isOperationResult()) {
            if ("passWordError".equals(importActivity.startIntent.getStringExtra("info"))) {
                Intent intent = new Intent();
                intent.putExtra("task_id", info.getTask_id());
                // Result code 2 plus the task_id extra is what the calling screen receives back.
                importActivity.setResult(2, intent);
                importActivity.finish();
            } else {
                Intent intent = new Intent(importActivity, CreditCardManageActivity.class);
                intent.putExtra("task_id", info.getTask_id());
                intent.putExtra("taskType", "EMAIL");
                importActivity.startActivity(intent);
                importActivity.finish();
            }
        }
        ToastUtils.showToast(importActivity, info.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.print(getClass(), "printMe=" + errorMsg);
        ToastUtils.showToast(importActivity, errorMsg);
    }
}
