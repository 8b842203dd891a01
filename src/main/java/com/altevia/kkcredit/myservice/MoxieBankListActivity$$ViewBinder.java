/*
 * Wires the bank list's single ListView field to its view and clears it again. bind requires the
 * id to exist and be a ListView, and unbind sets the field to null.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MoxieBankListActivity$$ViewBinder<T extends MoxieBankListActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.bankList_lv_creditCard = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.bankList_lv_creditCard, "field 'bankList_lv_creditCard'"),
				R.id.bankList_lv_creditCard, "field 'bankList_lv_creditCard'");
	}

	@Override
	public void unbind(T target) {
		target.bankList_lv_creditCard = null;
	}
}
