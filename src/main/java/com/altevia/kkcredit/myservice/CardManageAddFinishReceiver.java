/*
 * Closes the add-card screen on every broadcast it receives. The intent's action and extras are
 * not checked, so the filter used at registration decides when it fires.
 */
package com.altevia.kkcredit.myservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CardManageAddFinishReceiver extends BroadcastReceiver {
    final CreditCardManageAddActivity addActivity;

    CardManageAddFinishReceiver(CreditCardManageAddActivity activity) {
        this.addActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        addActivity.finish();
    }
}
