/*
 * Handles the reply to a submitted request. The JSON is parsed into a ResultInfo, and
 * refreshRunnable is queued on the activity's handler when the operation result is true. The
 * display text is toasted either way, and failure only toasts the error. Unlike
 * EmailImportCallback, no task id is stored.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 提交请求结果回调
 */
class ResultCallback implements ResponseCallback {

    /**
     * 绑定该回调的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;

    ResultCallback(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnString) {
        ResultInfo result = JsonUtils.parseObject(returnString, ResultInfo.class);
        // 如果提交请求成功，则延迟0s执行刷新的Runnable
        if (result.isOperationResult()) {
            // The 0 ms delay queues the refresh on the handler instead of running it here.
            this.activity.handler.postDelayed(this.activity.refreshRunnable, 0);
        }
        // 显示提交请求返回的信息
        ToastUtils.showToast(this.activity, result.getDisplayInfo());
    }

    @Override
    public void onFailure(String errorMessage) {
        // 显示错误信息
        ToastUtils.showToast(this.activity, errorMessage);
    }
}
