/*
 * Binds the four view fields of the repayment-started screen to their layout views and clears them
 * again: the credit card logo, bank name, card number and amount. bind finds each required id in
 * source and casts the view to the field's type, failing with a message that names the field if
 * the view is missing. unbind sets the same four fields to null.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * 信用卡代还,成功发起页面
 * 
 */
public class CreditRepaymentResultWait$$ViewBinder<T extends CreditRepaymentResultWait> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T t, Object source) {
		t.sdvCreditRepaymentWaitCreditCard = finder.castView((View) finder.findRequiredView(source, R.id.sdv_credit_repayment_wait_credit_card, "field 'sdvCreditRepaymentWaitCreditCard'"),
				R.id.sdv_credit_repayment_wait_credit_card, "field 'sdvCreditRepaymentWaitCreditCard'");
		t.tvCreditRepaymentWaitCreditCardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_wait_credit_card_name, "field 'tvCreditRepaymentWaitCreditCardName'"),
				R.id.tv_credit_repayment_wait_credit_card_name, "field 'tvCreditRepaymentWaitCreditCardName'");
		t.tvCreditRepaymentWaitCreditCardNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_wait_credit_card_number, "field 'tvCreditRepaymentWaitCreditCardNumber'"),
				R.id.tv_credit_repayment_wait_credit_card_number, "field 'tvCreditRepaymentWaitCreditCardNumber'");
		t.tvCreditRepaymentWaitAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_wait_amount, "field 'tvCreditRepaymentWaitAmount'"),
				R.id.tv_credit_repayment_wait_amount, "field 'tvCreditRepaymentWaitAmount'");
	}

	/**
	 * Must stay in step with bind, so that no view reference outlives the activity.
	 */
	@Override
	public void unbind(T t) {
		t.sdvCreditRepaymentWaitCreditCard = null;
		t.tvCreditRepaymentWaitCreditCardName = null;
		t.tvCreditRepaymentWaitCreditCardNumber = null;
		t.tvCreditRepaymentWaitAmount = null;
	}
}
