/*
 * Fills the email address field's suggestion list from the "list" value in the server reply,
 * turning that JSON-array text into plain strings. Request failures are toasted.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.ToastUtils;

class EmailImportAddressCallback implements ResponseCallback {
    final EmailImportBillActivity importActivity;

    EmailImportAddressCallback(EmailImportBillActivity activity) {
        this.importActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Strips the brackets of the JSON array, then the quotes of each item
        String rawList = JsonUtils.getString(result, "list");
        // For example, ["a","bc"] loses its brackets and splits into "a" and "bc" with their
        // quotes still on. Any value of two characters or fewer, such as [], gives an empty array.
        String[] items = rawList.length() <= 2 ? new String[0] : rawList.substring(1, rawList.length() - 1).split(",");
        String[] filtered = new String[items.length];
        for (int i = 0; i < filtered.length; ++i) {
            // Drops the first and last character of each item, so "bc" with its quotes becomes bc.
            filtered[i] = items[i].substring(1, items[i].length() - 1);
        }
        importActivity.email_import_act_emailAddress.setAdapterString(filtered);
    }

    @Override
    public void onFailure(String errorMsg) {
        ToastUtils.showToast(importActivity, errorMsg);
    }
}
