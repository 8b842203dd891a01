/*
 * One day wheel serves two fields: the picked item goes to the bill-day field while
 * isPickingBillDay is set, otherwise to the repayment-day field. The flag is read when an item is
 * selected, so it must match the field being edited at that moment.
 */
package com.altevia.kkcredit.myservice;

import com.altevia.kkcredit.view.WheelView;

class ManualAddWheelDayListener extends WheelView.OnWheelViewListener {
    final ManualAddCreditCardActivity addActivity;

    ManualAddWheelDayListener(ManualAddCreditCardActivity activity) {
        this.addActivity = activity;
    }

    @Override
    public void onSelected(int selectedIndex, String item) {
        if (addActivity.isPickingBillDay) {
            addActivity.add_creditCard_tv_billDay.setText(item);
        } else {
            addActivity.add_creditCard_tv_repaymentDay.setText(item);
        }
    }
}
