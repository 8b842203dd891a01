/*
 * Receives the credit card list for a user, caches the raw JSON in the activity's preferences
 * under the user id, and hands it to loadCards. On failure it drops the list, shows a zero total
 * and resets the list view.
 */
package com.altevia.kkcredit.myservice;

import android.content.SharedPreferences;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.adapter.CreditCardManageAdapter;
import com.altevia.kkcredit.entities.UserInfo;

class CardManageRefreshCallback implements ResponseCallback {
    final CreditCardManageActivity manageActivity;
    final UserInfo userInfo;

    CardManageRefreshCallback(CreditCardManageActivity manageActivity, UserInfo userInfo) {
        this.manageActivity = manageActivity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSuccess(String result) {
        SharedPreferences.Editor editor = manageActivity.preferences.edit();
        editor.putString(userInfo.getUserId(), result);
        // commit writes synchronously, so the cache is stored before loadCards runs.
        editor.commit();
        manageActivity.loadCards(result);
    }

    @Override
    public void onFailure(String errorMsg) {
        manageActivity.cardList = null;
        // The label reads "current total limit: 0.00". The adapter below is built over the
        // now-null list.
        manageActivity.tv_totalBalance.setText("当前总额度：0.00");
        manageActivity.adapter = new CreditCardManageAdapter(manageActivity, manageActivity.cardList);
        manageActivity.mLvCreditCardManage.setAdapter(manageActivity.adapter);
    }
}
