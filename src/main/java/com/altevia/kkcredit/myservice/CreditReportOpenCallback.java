/*
 * On a successful report request, opens the primary credit report screen, passing the raw response
 * string unparsed under "primaryCreditReport". A failure shows the error with showMessage rather
 * than a toast.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.ToastUtils;

class CreditReportOpenCallback implements ResponseCallback {
    final CreditReportActivity reportActivity;

    CreditReportOpenCallback(CreditReportActivity activity) {
        this.reportActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        Intent intent = new Intent(reportActivity, PrimaryCreditReportActivity.class);
        intent.putExtra("primaryCreditReport", result);
        reportActivity.startActivity(intent);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showMessage(reportActivity, errorMsg);
    }
}
