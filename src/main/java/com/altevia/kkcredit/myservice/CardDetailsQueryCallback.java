/*
 * Handles each reply to a bill-gathering status query on the card details screen. A reply marks
 * the API client ready and parses the status. A finished state, a timeout or a login waiting for a
 * code stops the loading line and removes refreshRunnable from the handler; an in-progress status
 * leaves it queued. Finished gathering reloads the card details, a waiting login opens the
 * verification dialog, and a failed gathering sends the user back to re-import, with the result
 * returned under REQUEST_IMPORT_BILL. The server's description is toasted in every success case.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.view.View;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.entities.MoxieBankInfo;
import com.altevia.kkcredit.entities.QueryGatherInfo;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CardDetailsQueryCallback implements ResponseCallback {
    final CreditCardDetailsActivity detailsActivity;

    CardDetailsQueryCallback(CreditCardDetailsActivity activity) {
        this.detailsActivity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Set before parsing, so the client is marked ready on every reply, whichever branch
        // follows.
        detailsActivity.apiClient.setReady(true);
        QueryGatherInfo info = JsonUtils.fromJson(result, QueryGatherInfo.class);
        if ("DONE_SUCC".equals(info.getPhase_status()) && "DONE".equals(info.getPhase())) {
            detailsActivity.iv_loading_line.clearAnimation();
            detailsActivity.iv_loading_line.setVisibility(View.GONE);
            // Cancels the queued refreshRunnable, which CardDetailsSubmitCallback posts once a
            // task has started.
            detailsActivity.handler.removeCallbacks(detailsActivity.refreshRunnable);
            detailsActivity.loadCardDetails();
        } else if ("WAIT_CODE".equals(info.getPhase_status()) && "LOGIN".equals(info.getPhase())) {
            // The handler callback is also removed here, so no further query runs while the user
            // enters the code.
            detailsActivity.showVerificationDialog(info);
            detailsActivity.iv_loading_line.clearAnimation();
            detailsActivity.iv_loading_line.setVisibility(View.GONE);
            detailsActivity.handler.removeCallbacks(detailsActivity.refreshRunnable);
        } else if ("DONE_FAIL".equals(info.getPhase_status()) && "DONE".equals(info.getPhase())) {
            detailsActivity.iv_loading_line.clearAnimation();
            detailsActivity.iv_loading_line.setVisibility(View.GONE);
            detailsActivity.handler.removeCallbacks(detailsActivity.refreshRunnable);
            // With add type "3", online-bank import is reopened with the bank key and name
            // prefilled. With "2", email import is reopened flagged "passWordError", which
            // EmailImportResultCallback checks to hand back a task id instead of opening the
            // manage screen. Any other add type only stops the animation.
            if ("3".equals(detailsActivity.cardDetails.getFinancial().getAddType())) {
                MoxieBankInfo bankInfo = new MoxieBankInfo();
                bankInfo.setBankCode(detailsActivity.cardDetails.getFinancial().getBankCard().getBankKey());
                bankInfo.setBankName(detailsActivity.cardDetails.getFinancial().getBankCard().getBankName());
                Intent intent = new Intent(detailsActivity, OnlineBankImportBillActivity.class);
                intent.putExtra("selected", bankInfo);
                detailsActivity.startActivityForResult(intent, CreditCardDetailsActivity.REQUEST_IMPORT_BILL);
            } else if ("2".equals(detailsActivity.cardDetails.getFinancial().getAddType())) {
                Intent intent = new Intent(detailsActivity, EmailImportBillActivity.class);
                intent.putExtra("info", "passWordError");
                detailsActivity.startActivityForResult(intent, CreditCardDetailsActivity.REQUEST_IMPORT_BILL);
            }
        } else if ("DONE_TIMEOUT".equals(info.getPhase_status())) {
            detailsActivity.iv_loading_line.clearAnimation();
            detailsActivity.iv_loading_line.setVisibility(View.GONE);
            detailsActivity.handler.removeCallbacks(detailsActivity.refreshRunnable);
        }
        ToastUtils.showToast(detailsActivity, info.getDescription());
    }

    @Override
    public void onFailure(String errorMsg) {
        LogUtils.print(getClass(), "printMe=" + errorMsg);
        // On failure the animation stops, but refreshRunnable is not removed from the handler.
        detailsActivity.apiClient.setReady(true);
        detailsActivity.iv_loading_line.clearAnimation();
        detailsActivity.iv_loading_line.setVisibility(View.GONE);
        ToastUtils.showToast(detailsActivity, errorMsg);
    }
}
