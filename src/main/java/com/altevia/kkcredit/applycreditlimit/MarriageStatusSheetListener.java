/*
 * Writes the chosen marriage option into UserInfoFragment and re-evaluates the submit button when
 * the action sheet closes.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.view.ActionSheet;

class MarriageStatusSheetListener implements ActionSheet.ActionSheetListener {

    final UserInfoFragment fragment;

    MarriageStatusSheetListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {
        // Marks marriage filled only when the sheet closes after an option was picked.
        if (!b) {
            fragment.marriageFilled = true;
        }
        // Runs on every dismiss, cancelled or not, so the submit button reflects the current flag.
        fragment.updateSubmitState();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // index is a position in marriageOptions; label and code come from the same entry, so they
        // always match.
        fragment.marriageLabel = fragment.marriageOptions.get(index).getValue();
        fragment.marriageCode = fragment.marriageOptions.get(index).getKey();
        fragment.TVmarriageStatus.setText(fragment.marriageOptions.get(index).getValue());
    }

}
