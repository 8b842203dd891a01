/*
 * Supplies the action sheet's style as two colours and two sizes. The colours are read through the
 * fragment's resources on every call, so the fragment must be attached at that time.
 */
package com.altevia.kkcredit.applycreditlimit;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ActionSheet;

class ActionSheetStyleProvider implements ActionSheet.ChangeStyle {

    final CreditWaitAccessCodeFragment fragment;

    ActionSheetStyleProvider(CreditWaitAccessCodeFragment cwacf) {
        fragment = cwacf;
    }

    @Override
    public int[] getColor() {
        return new int[]{
                fragment.getResources().getColor(R.color.font_black),
                fragment.getResources().getColor(R.color.dark_blue)
        };
    }

    @Override
    public float[] getDimen() {
        // The sizes are fixed at 14 and 16, in that order.
        return new float[]{(float) 14.0, (float) 16.0};
    }
}
