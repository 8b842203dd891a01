/*
 * Handles the card-details reply for CreditCardDetailsActivity. On success the whole reply is
 * parsed into the activity's cardDetails, loading is hidden, apiClient is marked complete and the
 * scroll view is shown. The "operationResult" and "list" fields then choose between the error
 * image, details without bills, and details with bills. On failure only the loading state is
 * cleared and the message is toasted.
 */
package com.altevia.kkcredit.myservice;

import android.text.TextUtils;
import android.view.View;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.CreditCardDetailsInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 我的信用卡详情请求结果回调
 */
class CreditCardDetailsCallback implements ResponseCallback {
    /**
     * 绑定该Callback的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;

    CreditCardDetailsCallback(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnString) {
        // 将返回的Json进行解析并显示
        this.activity.cardDetails = JsonUtils.parseObject(returnString, CreditCardDetailsInfo.class);
        this.activity.hideLoading();
        // Both success and failure mark the load complete, so apiClient learns the request
        // finished whichever way it ends.
        this.activity.apiClient.setLoadComplete(true);
        this.activity.creditcard_details_osc.setVisibility(View.VISIBLE);

        String operationResultString = JsonUtils.getValue(returnString, "operationResult");

        // 当operationResult为false时，隐藏账单并显示错误提示
        if ("false".equals(operationResultString)) {
            this.activity.showDetailsWithoutBills();
            this.activity.creditcard_ditails_elv_bill.setVisibility(View.GONE);
            this.activity.rl_no_bill.setVisibility(View.GONE);
            this.activity.iv_error.setVisibility(View.VISIBLE);
        } else {
            // 判断list标签里是否有值
            String entityListString = JsonUtils.getValue(returnString, "list");
            // A null or empty "list" counts as no bills, e.g. a reply with operationResult true
            // and no list shows the details without the bill list.
            if (TextUtils.isEmpty(entityListString)) {
                this.activity.showDetailsWithoutBills();
            } else {
                this.activity.showDetailsWithBills();
            }
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        this.activity.hideLoading();
        this.activity.apiClient.setLoadComplete(true);
        // 显示错误信息
        ToastUtils.showToast(this.activity, errorMessage);
    }
}
