/*
 * Handles a tap on a credit list row: it sends a precheck request with the user's token only when
 * the award credit has a free limit above zero, and hands the row position to
 * CreditListPrecheckCallback, which reaches the fragment through this listener's fragment field.
 * Otherwise it shows a no-limit toast.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.altevia.kkcredit.entities.AwardCreditEntity;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class CreditListItemClickListener implements AdapterView.OnItemClickListener {
    final CreditListFragment fragment;

    CreditListItemClickListener(CreditListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AwardCreditEntity awardCredit = fragment.userInfo.getAwardCredit();
        // A missing award credit and a free limit of 0 are treated the same way.
        if (awardCredit != null && awardCredit.getFreeLimit() > 0) {

            //点击还款回调
            Map<String, Object> paramsPrecheck = new HashMap<>();
            paramsPrecheck.put("token", fragment.userInfo.getToken());
            String urlPrecheck = fragment.requestManager.getUrl("precheck");
            fragment.requestManager.request(urlPrecheck, paramsPrecheck,
                    new CreditListPrecheckCallback(this, position));
        } else {
            ToastUtils.showToast(fragment.getActivity(), "暂无额度，无法代还该信用卡");
        }
    }
}
