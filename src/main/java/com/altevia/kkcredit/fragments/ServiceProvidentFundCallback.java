/*
 * Routes the provident fund lookup response from ServiceFragment using the fragment's shared
 * mIntent. A parsed detail whose operation result is true opens AccuFundSearchResultActivity with
 * the raw response as the "details" extra; a false result opens AccuFundSearchActivity. Errors
 * show a tip.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.entities.ProvidentFundDetail;
import com.altevia.kkcredit.myservice.AccuFundSearchActivity;
import com.altevia.kkcredit.myservice.AccuFundSearchResultActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * 查看公积金回调类
 */
class ServiceProvidentFundCallback implements ResponseCallback {

    private final ServiceFragment fragment;

    ServiceProvidentFundCallback(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    // 查询成功
    @Override
    public void onSuccess(String result) {
        // 判断是否有公积金的详情信息
        LogUtils.debug(getClass(), result);
        ProvidentFundDetail detail = JsonUtils.fromJson(result, ProvidentFundDetail.class);
        // When fromJson returns null, nothing is opened and nothing is shown.
        if (detail != null) {
            if (detail.isOperationResult()) {
                // mIntent is the same object on every call, so setClass retargets it each time and
                // extras put earlier, such as details, stay on it.
                fragment.mIntent.setClass(fragment.mActivity, AccuFundSearchResultActivity.class);
                fragment.mIntent.putExtra("details", result);
                fragment.mActivity.startActivity(fragment.mIntent);
            } else {
                fragment.mIntent.setClass(fragment.mActivity, AccuFundSearchActivity.class);
                fragment.startActivity(fragment.mIntent);
            }
        }
    }

    @Override
    public void onError(String result) {
        ToastUtils.showTip(fragment.mActivity, result);
    }
}
