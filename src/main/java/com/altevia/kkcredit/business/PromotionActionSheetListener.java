/*
 * Action sheet listener for PromotionCreditActivity. Choosing the button at an index applies the
 * form setting at that same index, together with its login type; dismissing does nothing.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.view.ActionSheet;

class PromotionActionSheetListener implements ActionSheet.ActionSheetListener {
    final PromotionCreditActivity activity;
    PromotionActionSheetListener(PromotionCreditActivity promotionCreditActivity) {
        activity = promotionCreditActivity;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        activity.applyLoginWay(activity.formSettings.get(index), activity.formSettings.get(index).getLoginType());
    }
}
