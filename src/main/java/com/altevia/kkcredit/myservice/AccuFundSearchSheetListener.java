/*
 * Forwards action-sheet button taps to the search activity as a login-way choice. Dismissing the
 * sheet does nothing.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.view.ActionSheet;

class AccuFundSearchSheetListener implements ActionSheet.ActionSheetListener {
    final AccuFundSearchActivity searchActivity;

    AccuFundSearchSheetListener(AccuFundSearchActivity activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // The tapped index is used directly as a position in formSettings, so the sheet's buttons
        // must follow that list's order.
        searchActivity.selectLoginWay(
                searchActivity.formSettings.get(index),
                searchActivity.formSettings.get(index).getLoginType());
    }
}
