/*
 * Hands a bank chosen from MoxieBankListAdapter's list to the next step. When the adapter's
 * fromPage is bankImport, it opens OnlineBankImportBillActivity with the bank as the selected
 * extra. Otherwise it puts the bank on the adapter's resultIntent and returns it with result code
 * 100. Both paths finish the current activity, which must be the adapter's context.
 */
package com.altevia.kkcredit.adapter;

import android.app.Activity;
import android.content.Intent;

import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.myservice.OnlineBankImportBillActivity;

class MoxieBankSelectRunnable implements Runnable {
    final MoxieBankListAdapter adapter;
    final MoxieBankInfo bankInfo;

    MoxieBankSelectRunnable(MoxieBankListAdapter adapter, MoxieBankInfo bankInfo) {
        this.adapter = adapter;
        this.bankInfo = bankInfo;
    }

    public void run() {
        // Comparing from the constant means a null fromPage does not throw and takes the result
        // branch.
        if ("bankImport".equals(adapter.fromPage)) {
            Intent intent = new Intent(adapter.context, OnlineBankImportBillActivity.class);
            // putExtra with a MoxieBankInfo compiles only because the type is Serializable or
            // Parcelable.
            intent.putExtra("selected", bankInfo);
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).finish();
        } else {
            adapter.resultIntent.putExtra("selected", bankInfo);
            ((Activity) adapter.context).setResult(100, adapter.resultIntent);
            ((Activity) adapter.context).finish();
        }
    }
}
