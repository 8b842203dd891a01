/*
 * Handles the reply to a bill-detail request for one group of the activity's expandable bill list.
 * The "list" field of the reply is parsed into bill entries and stored on that group's bill
 * record, and the adapter is told to redraw. The group is then expanded when there are entries and
 * collapsed when there are none. On failure the group is collapsed and the error text is shown as
 * a toast.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.BillDataInfo;
import com.altevia.kkcredit.entities.CreditCardBillInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.List;

/**
 * 账单详细信息请求结果回调
 */
class BillExpandCallback implements ResponseCallback {
    /**
     * 绑定该Callback的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;
    /**
     * 可扩展列表对应的账单信息
     */
    final CreditCardBillInfo billInfo;
    /**
     * 可扩展列表的组节点位置
     */
    final int groupPosition;

    BillExpandCallback(CreditCardDetailsActivity activity, CreditCardBillInfo billInfo, int groupPosition) {
        this.activity = activity;
        this.billInfo = billInfo;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onSuccess(String returnString) {
        // 解析返回的详细账单信息
        String dataString = JsonUtils.getValue(returnString, "list");
        // A missing or empty "list" value can give null here, so the check below treats null and
        // size 0 the same way.
        List<BillDataInfo> data = JsonUtils.parseList(dataString, BillDataInfo.class);

        // The entries are stored before notifyDataSetChanged, so the adapter already holds the new
        // data when it redraws.
        billInfo.setData(data);
        this.activity.billAdapter.notifyDataSetChanged();

        // 当无账单信息时，去掉展开符号
        if (data == null || data.size() == 0) {
            // A bill with zero entries is kept closed, e.g. a reply whose list is empty leaves
            // this group collapsed.
            this.activity.creditcard_ditails_elv_bill.collapseGroup(this.groupPosition);
        } else {
            this.activity.creditcard_ditails_elv_bill.expandGroup(this.groupPosition);
        }
    }

    @Override
    public void onFailure(String errorMessage) {
        // 当获取账单信息失败后，去掉展开符号
        this.activity.creditcard_ditails_elv_bill.collapseGroup(this.groupPosition);
        // 显示错误信息
        ToastUtils.showToast(this.activity, errorMessage);
    }
}
