/*
 * Connects CreditAskAuthorizeFragment's three bound fields to views in an inflated layout and
 * clears them again; bind must run before the fragment touches those fields, and unbind sets each
 * back to null.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditAskAuthorizeFragment$$ViewBinder<T extends CreditAskAuthorizeFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails rather than returning null when the id is absent, the quoted text
		// names the field in that error, and castView gives the field's declared type.
		view = finder.findRequiredView(source, R.id.btn_credit_ask_authorize_submit, "field 'btnCreditAskSubmit'");
		target.btnCreditAskSubmit = finder.castView(view, R.id.btn_credit_ask_authorize_submit, "field 'btnCreditAskSubmit'");
		view = finder.findRequiredView(source, R.id.ll_credit_quastion_answer_add_item, "field 'llCreditAddItem'");
		target.llCreditAddItem = finder.castView(view, R.id.ll_credit_quastion_answer_add_item, "field 'llCreditAddItem'");
		view = finder.findRequiredView(source, R.id.btn_goto_bankcard_auth, "field 'btGotoBankcardAuth'");
		target.btGotoBankcardAuth = finder.castView(view, R.id.btn_goto_bankcard_auth, "field 'btGotoBankcardAuth'");
	}

	@Override
	public void unbind(T target) {
		target.btnCreditAskSubmit = null;
		target.llCreditAddItem = null;
		target.btGotoBankcardAuth = null;
	}
}
