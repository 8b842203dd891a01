/*
 * Turns a check change in one question's radio group into an answer index for
 * CreditAskAuthorizeFragment. The tag on tagView names the question page. The index is the checked
 * button's position among the five buttons passed in, from 0 to 4.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class CreditAskRadioListener implements RadioGroup.OnCheckedChangeListener {

    final CreditAskAuthorizeFragment fragment;

    final View tagView;

    final RadioButton button0, button1, button2, button3, button4;

    CreditAskRadioListener(CreditAskAuthorizeFragment fragment, View tagView, RadioButton button0, RadioButton button1, RadioButton button2, RadioButton button3, RadioButton button4) {
        this.fragment = fragment;
        this.tagView = tagView;
        this.button0 = button0;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // String.valueOf turns a null tag into the text "null" rather than throwing.
        String pageTag = String.valueOf(tagView.getTag());
        if (button0.getId() == checkedId) {
            fragment.selectAnswer(pageTag, 0);
        } else if (button1.getId() == checkedId) {
            fragment.selectAnswer(pageTag, 1);
        } else if (button2.getId() == checkedId) {
            fragment.selectAnswer(pageTag, 2);
        } else if (button3.getId() == checkedId) {
            fragment.selectAnswer(pageTag, 3);
        } else if (button4.getId() == checkedId) {
            // A checkedId that matches none of the five buttons, such as -1 after the group is
            // cleared, records no answer.
            fragment.selectAnswer(pageTag, 4);
        }
    }

}
