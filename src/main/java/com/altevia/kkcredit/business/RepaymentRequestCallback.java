/*
 * Handles the server's reply to a repayment request, and both paths first mark apiClient idle
 * again. On success the popup is dismissed and the JSON is read. If "operationResult" is true, the
 * local free limit is lowered by the loan amount and refreshFinancialInfo is called. Otherwise the
 * server's "displayInfo" text is shown and loadOrderInfo runs. On failure the message is logged
 * and toasted.
 */
package com.altevia.kkcredit.business;

import android.widget.PopupWindow;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RepaymentRequestCallback implements ResponseCallback {
    final CreditRepaymentInputConfirm activity;

    final PopupWindow popupWindow;

    RepaymentRequestCallback(CreditRepaymentInputConfirm activity,
                             PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.log(getClass(), "result=" + result);
        // Idle is set before parsing, so a JSON error further down still leaves the client idle.
        activity.apiClient.setIdle(true);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        try {
            LogUtils.log(getClass(), "xcqw 申请代还" + result);
            JSONObject obj = new JSONObject(result);
            if (obj.getBoolean("operationResult")) {
                if (activity.userInfo != null) {
                    // E.g. a free limit of 5000 and a loanAmount of 1200 leave 3800 on the locally
                    // held award credit.
                    activity.userInfo.getAwardCredit().setFreeLimit(
                            activity.userInfo.getAwardCredit().getFreeLimit()
                                    - activity.loanAmount);
                }
                activity.refreshFinancialInfo();
            } else {
                ToastUtils.show(activity,
                        obj.getString("displayInfo"));
                activity.loadOrderInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        LogUtils.log(getClass(), "printMe=" + errorMessage);
        activity.apiClient.setIdle(true);
        ToastUtils.show(activity, errorMessage);
    }
}
