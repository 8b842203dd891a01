/*
 * Routes the credit report response from ServiceFragment. A successful CreditReportInfo opens
 * CreditReportActivity with the whole report as an extra; otherwise operation status 1 or 2 opens
 * CreditInqueryActivity carrying that status, and any other status only toasts the server's
 * displayInfo. Errors are logged and toasted.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;

import com.altevia.kkcredit.entities.CreditReportInfo;
import com.altevia.kkcredit.myservice.CreditInqueryActivity;
import com.altevia.kkcredit.myservice.CreditReportActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 信用报告回调类
 */
class ServiceCreditReportCallback implements ResponseCallback {
    private final ServiceFragment fragment;

    ServiceCreditReportCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.debug(getClass(), "xcqw  result" + result);
        CreditReportInfo creditReportInfo = JsonUtils.fromJson(result, CreditReportInfo.class);
        if (creditReportInfo.isOperationResult()) {//客户有信用报告直接跳转
            // Intents here use the fragment's mActivity field as the context.
            Intent intent = new Intent(fragment.mActivity, CreditReportActivity.class);
            intent.putExtra("creditReportInfo", creditReportInfo);
            fragment.startActivity(intent);
        } else {
            // A failed result with operationStatus 2 opens the inquiry screen with
            // creditOperationStatus 2, while status 0 or 3 ends in a toast.
            if (1 == creditReportInfo.getOperationStatus()
                    || 2 == creditReportInfo.getOperationStatus()) {
                Intent intent = new Intent(fragment.mActivity, CreditInqueryActivity.class);
                intent.putExtra("creditOperationStatus", creditReportInfo.getOperationStatus());
                fragment.startActivity(intent);
            } else {
                ToastUtils.showToast(fragment.mActivity, creditReportInfo.getDisplayInfo());
            }
        }
    }

    @Override
    public void onError(String result) {
        LogUtils.debug(getClass(), "xcqw  printMe" + result);
        ToastUtils.showToast(fragment.mActivity, result);
    }
}
