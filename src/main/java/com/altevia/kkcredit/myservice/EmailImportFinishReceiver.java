/*
 * Finishes the email import screen on every broadcast it receives. The action and extras are
 * ignored, so which broadcasts count depends on the filter it was registered with.
 */
package com.altevia.kkcredit.myservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class EmailImportFinishReceiver extends BroadcastReceiver {
    final EmailImportBillActivity importActivity;

    EmailImportFinishReceiver(EmailImportBillActivity activity) {
        this.importActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        importActivity.finish();
    }
}
