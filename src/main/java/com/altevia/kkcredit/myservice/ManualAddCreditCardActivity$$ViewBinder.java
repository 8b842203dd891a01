/*
 * Wires the ten view fields of the manual add-card screen to their views and clears them again.
 * bind looks up each id in the source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same ten fields to null. The activity's fields
 * are usable only between the two calls.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.CardNoEditText;

/**
 * The type bound T lets one binder serve the activity or any subclass of it, with the fields
 * reached directly because they are package-visible.
 */
public class ManualAddCreditCardActivity$$ViewBinder<T extends ManualAddCreditCardActivity> implements ButterKnife.ViewBinder<T> {

	/**
	 * Each lookup passes a field description so that a missing id or a view of the wrong type
	 * fails at bind time naming that field, instead of surfacing later as a null or a bad cast in
	 * the activity.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// The card-number view is cast to CardNoEditText rather than EditText, because the
		// activity reads it through getValue, which the plain widget does not offer.
		target.add_creditCard_edt_creditCardNo = (CardNoEditText) finder.castView((View) finder.findRequiredView(source,
				R.id.add_creditCard_edt_creditCardNo, "field 'add_creditCard_edt_creditCardNo'"), R.id.add_creditCard_edt_creditCardNo,
				"field 'add_creditCard_edt_creditCardNo'");
		target.add_creditCard_rl_creditCardBank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_rl_creditCardBank, "field 'add_creditCard_rl_creditCardBank'"), R.id.add_creditCard_rl_creditCardBank, "field 'add_creditCard_rl_creditCardBank'");
		target.add_creditCard_tv_creditCardBank = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_tv_creditCardBank, "field 'add_creditCard_tv_creditCardBank'"), R.id.add_creditCard_tv_creditCardBank, "field 'add_creditCard_tv_creditCardBank'");
		target.add_creditCard_et_cardHolder = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_et_cardHolder, "field 'add_creditCard_et_cardHolder'"), R.id.add_creditCard_et_cardHolder, "field 'add_creditCard_et_cardHolder'");
		target.add_creditCard_et_creditLimit = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_et_creditLimit, "field 'add_creditCard_et_creditLimit'"), R.id.add_creditCard_et_creditLimit, "field 'add_creditCard_et_creditLimit'");
		target.add_creditCard_rl_billDay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_rl_billDay, "field 'add_creditCard_rl_billDay'"), R.id.add_creditCard_rl_billDay, "field 'add_creditCard_rl_billDay'");
		target.add_creditCard_tv_billDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_tv_billDay, "field 'add_creditCard_tv_billDay'"), R.id.add_creditCard_tv_billDay, "field 'add_creditCard_tv_billDay'");
		target.add_creditCard_rl_repaymentDay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_rl_repaymentDay, "field 'add_creditCard_rl_repaymentDay'"), R.id.add_creditCard_rl_repaymentDay, "field 'add_creditCard_rl_repaymentDay'");
		target.add_creditCard_tv_repaymentDay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_tv_repaymentDay, "field 'add_creditCard_tv_repaymentDay'"), R.id.add_creditCard_tv_repaymentDay, "field 'add_creditCard_tv_repaymentDay'");
		target.add_creditCard_btn_submit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.add_creditCard_btn_submit, "field 'add_creditCard_btn_submit'"), R.id.add_creditCard_btn_submit, "field 'add_creditCard_btn_submit'");
	}

	/**
	 * Drops every view reference so the target no longer holds the view tree; any field access
	 * after this call meets null.
	 */
	@Override
	public void unbind(T target) {
		target.add_creditCard_edt_creditCardNo = null;
		target.add_creditCard_rl_creditCardBank = null;
		target.add_creditCard_tv_creditCardBank = null;
		target.add_creditCard_et_cardHolder = null;
		target.add_creditCard_et_creditLimit = null;
		target.add_creditCard_rl_billDay = null;
		target.add_creditCard_tv_billDay = null;
		target.add_creditCard_rl_repaymentDay = null;
		target.add_creditCard_tv_repaymentDay = null;
		target.add_creditCard_btn_submit = null;
	}
}
