package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Maps the checked radio button to an answer index from 0 to 4 and reports it with the question
 * key taken from tagView's tag.
 */
class CreditQuestionRadioListener implements RadioGroup.OnCheckedChangeListener
{

	final MyCreditQuestionsAuthFragment fragment;
	final RadioButton firstRadio;
	final RadioButton secondRadio;
	final RadioButton thirdRadio;
	final RadioButton fourthRadio;
	final RadioButton fifthRadio;
	final View tagView;

	CreditQuestionRadioListener(MyCreditQuestionsAuthFragment mycreditquestionsauthfragment, View view, RadioButton radiobutton,
			RadioButton radiobutton1, RadioButton radiobutton2, RadioButton radiobutton3, RadioButton radiobutton4)
	{
		fragment = mycreditquestionsauthfragment;
		tagView = view;
		firstRadio = radiobutton;
		secondRadio = radiobutton1;
		thirdRadio = radiobutton2;
		fourthRadio = radiobutton3;
		fifthRadio = radiobutton4;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int i)
	{
		// String.valueOf turns a null tag into "null" rather than throwing.
		String s = String.valueOf(tagView.getTag());
		// An id that matches none of the five buttons, such as -1 when the group is cleared, is
		// ignored.
		if (firstRadio.getId() == i)
			fragment.selectAnswer(s, 0);
		else if (secondRadio.getId() == i)
			fragment.selectAnswer(s, 1);
		else if (thirdRadio.getId() == i)
			fragment.selectAnswer(s, 2);
		else if (fourthRadio.getId() == i)
			fragment.selectAnswer(s, 3);
		else if (fifthRadio.getId() == i)
			fragment.selectAnswer(s, 4);
	}
}
