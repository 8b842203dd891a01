/*
 * Binds the confirmation screen's ten view fields to their layout views and clears them again.
 * bind looks up each id in source through the finder and casts the view to the field's declared
 * type. unbind sets the same ten fields back to null, so the activity no longer holds its views
 * after teardown. Each lookup passes the field name as its description, so a missing view or a
 * wrong type fails with a message that names the field.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * 信用卡代还确认
 * 
 */
public class CreditRepaymentInputConfirm$$ViewBinder<T extends CreditRepaymentInputConfirm> implements ButterKnife.ViewBinder<T> {

	/**
	 * Every lookup is required: if an id is missing from source, binding fails at once instead of
	 * leaving a null field. A layout change that drops one of these ids therefore stops the screen
	 * from opening rather than failing later on first use.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T t, Object source) {
		t.btnCreditRepaymentInputOK = finder.castView((View) finder.findRequiredView(source, R.id.btn_credit_repayment_input_confirm_ok, "field 'btnCreditRepaymentInputOK'"),
				R.id.btn_credit_repayment_input_confirm_ok, "field 'btnCreditRepaymentInputOK'");
		t.btnCreditRepaymentInputCancle = finder.castView((View) finder.findRequiredView(source, R.id.btn_credit_repayment_input_confirm_cancle, "field 'btnCreditRepaymentInputCancle'"),
				R.id.btn_credit_repayment_input_confirm_cancle, "field 'btnCreditRepaymentInputCancle'");
		t.tvCreditRepaymentConfirmAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_confirm_amount, "field 'tvCreditRepaymentConfirmAmount'"),
				R.id.tv_credit_repayment_confirm_amount, "field 'tvCreditRepaymentConfirmAmount'");
		t.sdvCreditRepaymentConfirmCreditcard = finder.castView((View) finder.findRequiredView(source, R.id.sdv_credit_repayment_confirm_creditcard, "field 'sdvCreditRepaymentConfirmCreditcard'"),
				R.id.sdv_credit_repayment_confirm_creditcard, "field 'sdvCreditRepaymentConfirmCreditcard'");
		t.tvCreditRepaymentConfirmCreditcardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_confirm_creditcard_name, "field 'tvCreditRepaymentConfirmCreditcardName'"),
				R.id.tv_credit_repayment_confirm_creditcard_name, "field 'tvCreditRepaymentConfirmCreditcardName'");
		t.tvCreditRepaymentConfirmCreditcardNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_confirm_creditcard_number, "field 'tvCreditRepaymentConfirmCreditcardNumber'"),
				R.id.tv_credit_repayment_confirm_creditcard_number, "field 'tvCreditRepaymentConfirmCreditcardNumber'");
		t.sdvCreditRepaymentConfirmDebitcard = finder.castView((View) finder.findRequiredView(source, R.id.sdv_credit_repayment_confirm_debitcard, "field 'sdvCreditRepaymentConfirmDebitcard'"), R.id.sdv_credit_repayment_confirm_debitcard,
				"field 'sdvCreditRepaymentConfirmDebitcard'");
		t.tvCreditRepaymentConfirmDebitcardName = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_confirm_debitcard_name, "field 'tvCreditRepaymentConfirmDebitcardName'"),
				R.id.tv_credit_repayment_confirm_debitcard_name, "field 'tvCreditRepaymentConfirmDebitcardName'");
		t.tvCreditRepaymentConfirmDebitcardNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_repayment_confirm_debitcard_number, "field 'tvCreditRepaymentConfirmDebitcardNumber'"),
				R.id.tv_credit_repayment_confirm_debitcard_number, "field 'tvCreditRepaymentConfirmDebitcardNumber'");
        // The fee notice is bound like the other views. The activity's showCardInfo sets its
        // visibility, so it has to stay in this list as long as that code reads it.
        t.tvNoticeDeductPoundage = finder.castView((View) finder.findRequiredView(source, R.id.tv_notice_deduct_poundage, "field 'tvNoticeDeductPoundage'"), R.id.tv_notice_deduct_poundage,
                "field 'tvNoticeDeductPoundage'");
	}

	/**
	 * Must mirror bind field for field. A field that is set in bind but left out here keeps its
	 * view referenced after the activity is destroyed.
	 */
	@Override
	public void unbind(T t) {
		t.btnCreditRepaymentInputOK = null;
		t.btnCreditRepaymentInputCancle = null;
		t.tvCreditRepaymentConfirmAmount = null;

		t.sdvCreditRepaymentConfirmCreditcard = null;
		t.tvCreditRepaymentConfirmCreditcardName = null;
		t.tvCreditRepaymentConfirmCreditcardNumber = null;

		t.sdvCreditRepaymentConfirmDebitcard = null;
		t.tvCreditRepaymentConfirmDebitcardName = null;
		t.tvCreditRepaymentConfirmDebitcardNumber = null;
        t.tvNoticeDeductPoundage = null;
	}
}
