/*
 * Binds the single ListView of BankListActivity by its id and clears it on unbind. A missing id,
 * or a view that is not a ListView, fails the bind with the quoted field name.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class BankListActivity$$ViewBinder<T extends com.altevia.kkcredit.business.BankListActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bankList_lv_creditCard, "field 'bankListLvCreditCard'");
		target.bankListLvCreditCard = finder.castView(view, R.id.bankList_lv_creditCard, "field 'bankListLvCreditCard'");
	}

	@Override
	public void unbind(T target) {
		target.bankListLvCreditCard = null;
	}
}
