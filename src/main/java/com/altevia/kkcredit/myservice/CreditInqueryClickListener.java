/*
 * Forwards any click on its view to handleBack on the credit inquiry screen.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

class CreditInqueryClickListener implements View.OnClickListener {
    final CreditInqueryActivity inqueryActivity;

    CreditInqueryClickListener(CreditInqueryActivity activity) {
        this.inqueryActivity = activity;
    }

    @Override
    public void onClick(View v) {
        inqueryActivity.handleBack();
    }
}
