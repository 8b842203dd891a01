/*
 * Runs the second check before repaying a tapped credit card row: a ResultInfo reporting success
 * moves on to requestOrderInfo for the saved row position, while a failed check shows the server's
 * displayInfo and logs in again via requestLogin. The fragment is reached through the owning
 * CreditListItemClickListener. Errors are only toasted and logged.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 再次校验回调类
 */
class CreditListPrecheckCallback implements ResponseCallback {
    private final CreditListItemClickListener owner;
    private final int position;

    CreditListPrecheckCallback(CreditListItemClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.debug(getClass(), result);
        ResultInfo resultInfo = JsonUtils.fromJson(result, ResultInfo.class);
        if (resultInfo.isOperationResult()) {//再次校验成功，跳转
            owner.fragment.requestOrderInfo(position);
        } else {
            ToastUtils.showToast(owner.fragment.getActivity(), resultInfo.getDisplayInfo());
            owner.fragment.requestLogin();
        }

    }

    @Override
    public void onError(String result) {
        ToastUtils.showToast(owner.fragment.getActivity(), result);
        LogUtils.debug(getClass(), "printMe=" + result);
    }
}
