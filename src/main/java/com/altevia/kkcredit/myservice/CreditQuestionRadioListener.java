/*
 * Turns a radio selection in one question of the credit questions screen into a call to
 * selectAnswer with the question key and the chosen option's index. The tag of tagView identifies
 * the question, and the five buttons map in order to indexes 0 through 4.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

class CreditQuestionRadioListener implements RadioGroup.OnCheckedChangeListener
{

	final MyCreditQuestionsAuthFragment fragment;
	final RadioButton firstRadio;
	final RadioButton secondRadio;
	final RadioButton thirdRadio;
	final RadioButton fourthRadio;
	final RadioButton fifthRadio;
	/**
	 * View whose tag holds the question key; the tag is read on each change, so retagging a reused
	 * view changes which question is answered.
	 */
	final View tagView;

	CreditQuestionRadioListener(MyCreditQuestionsAuthFragment fragment, View tagView, RadioButton firstRadio,
			RadioButton secondRadio, RadioButton thirdRadio, RadioButton fourthRadio, RadioButton fifthRadio)
	{
		this.fragment = fragment;
		this.tagView = tagView;
		this.firstRadio = firstRadio;
		this.secondRadio = secondRadio;
		this.thirdRadio = thirdRadio;
		this.fourthRadio = fourthRadio;
		this.fifthRadio = fifthRadio;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// String.valueOf turns a null tag into the text "null" instead of throwing.
		String questionKey = String.valueOf(tagView.getTag());
		// An id matching none of the five buttons, such as -1 when the group is cleared, calls
		// nothing.
		if (firstRadio.getId() == checkedId)
			fragment.selectAnswer(questionKey, 0);
		else if (secondRadio.getId() == checkedId)
			fragment.selectAnswer(questionKey, 1);
		else if (thirdRadio.getId() == checkedId)
			fragment.selectAnswer(questionKey, 2);
		else if (fourthRadio.getId() == checkedId)
			fragment.selectAnswer(questionKey, 3);
		else if (fifthRadio.getId() == checkedId)
			fragment.selectAnswer(questionKey, 4);
	}
}
