/*
 * Handles the reply to an email bill import request. The reply is parsed into an
 * EmailImportResultInfo. When the operation succeeded, the returned task id is stored on the
 * activity and the activity's refreshRunnable is queued on its handler. The display text is
 * toasted for every successful reply, and failure only toasts the error.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.EmailImportResultInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 邮箱导入请求结果回调
 */
class EmailImportCallback implements ResponseCallback {
    /**
     * 绑定该Callback的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;

    EmailImportCallback(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String returnString) {
        EmailImportResultInfo result = JsonUtils.parseObject(returnString, EmailImportResultInfo.class);
        // 如果提交请求成功，记录服务器返回的TASK_ID，并延迟0s执行刷新的Runnable
        if (result.isOperationResult()) {
            // taskId is stored before refreshRunnable is posted, so it is already set when that
            // runnable runs.
            this.activity.taskId = result.getTask_id();
            // A delay of 0 still queues the runnable on the handler rather than running it inside
            // this callback.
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
