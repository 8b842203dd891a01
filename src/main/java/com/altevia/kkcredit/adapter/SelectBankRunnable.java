/*
 * Carries a chosen BankInfo back through BankListAdapter's activity. run stores the bank in the
 * adapter's intent under "selected", sets that intent as the result with code 100 and then
 * finishes the activity.
 */
package com.altevia.kkcredit.adapter;

import android.app.Activity;

import com.altevia.kkcredit.entities.BankInfo;

// Returns the selected bank to the calling activity and closes it.
class SelectBankRunnable implements Runnable {
    final BankListAdapter adapter;
    final BankInfo bank;

    SelectBankRunnable(BankListAdapter adapter, BankInfo bankInfo) {
        this.adapter = adapter;
        this.bank = bankInfo;
    }

    @Override
    public void run() {
        this.adapter.intent.putExtra("selected", this.bank);
        ((Activity) this.adapter.activity).setResult(100, this.adapter.intent);
        ((Activity) this.adapter.activity).finish();
    }
}
