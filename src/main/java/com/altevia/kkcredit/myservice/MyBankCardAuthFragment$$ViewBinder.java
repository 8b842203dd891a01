/*
 * Connects MyBankCardAuthFragment's thirteen view fields to the views of an inflated layout, and
 * later clears them. bind looks up each id in source through the Finder and casts the view to the
 * field's type. unbind sets every one of those fields back to null. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind in onDestroyView, so
 * the fields hold views only between those two calls.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MyBankCardAuthFragment$$ViewBinder<T extends MyBankCardAuthFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each pair of calls finds a required view and casts it. The quoted "field '…'" text only
	 * labels the error ButterKnife throws when the id is missing from the layout or the view has
	 * the wrong type.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup, because each view is stored in its field straight
		// after the cast.
		View view;
		view = finder.findRequiredView(source, R.id.bankCardAuth_tv_creditCard, "field 'TvCreditCard'");
		target.TvCreditCard = finder.castView(view, R.id.bankCardAuth_tv_creditCard, "field 'TvCreditCard'");

		view = finder.findRequiredView(source, R.id.bankCardAuth_tv_debitCard, "field 'TvDebitCard'");
		target.TvDebitCard = finder.castView(view, R.id.bankCardAuth_tv_debitCard, "field 'TvDebitCard'");

		view = finder.findRequiredView(source, R.id.bankcardauth_tv_promptLable1, "field 'TvPromptLable1'");
		target.TvPromptLable1 = finder.castView(view, R.id.bankcardauth_tv_promptLable1, "field 'TvPromptLable1'");

		view = finder.findRequiredView(source, R.id.bankcardauth_tv_promptLable2, "field 'TvPromptLable2'");
		target.TvPromptLable2 = finder.castView(view, R.id.bankcardauth_tv_promptLable2, "field 'TvPromptLable2'");

		view = finder.findRequiredView(source, R.id.bankcardauth_tv_promptLable3, "field 'TvPromptLable3'");
		target.TvPromptLable3 = finder.castView(view, R.id.bankcardauth_tv_promptLable3, "field 'TvPromptLable3'");

		view = finder.findRequiredView(source, R.id.bankCardAuth_btn_iKnow, "field 'IKnow'");
		target.IKnow = finder.castView(view, R.id.bankCardAuth_btn_iKnow, "field 'IKnow'");

		// rlBg and rlFloatingLayer are the background and the overlay layer. The fragment toggles
		// them together from its click handler.
		view = finder.findRequiredView(source, R.id.bankcardauth_rl_bg, "field 'rlBg'");
		target.rlBg = finder.castView(view, R.id.bankcardauth_rl_bg, "field 'rlBg'");
		view = finder.findRequiredView(source, R.id.bankCardAuth_rl_floatingLayer, "field 'rlFloatingLayer'");
		target.rlFloatingLayer = finder.castView(view, R.id.bankCardAuth_rl_floatingLayer, "field 'rlFloatingLayer'");

		view = finder.findRequiredView(source, R.id.bankcardauth_img_vCode, "field 'imgVCode'");
		target.imgVCode = finder.castView(view, R.id.bankcardauth_img_vCode, "field 'imgVCode'");

		view = finder.findRequiredView(source, R.id.bankcardauth_btn_getBankCardCode, "field 'GetBankCardCode'");
		target.GetBankCardCode = finder.castView(view, R.id.bankcardauth_btn_getBankCardCode, "field 'GetBankCardCode'");

		view = finder.findRequiredView(source, R.id.bankcardauth_btn_next, "field 'btnNext'");
		target.btnNext = finder.castView(view, R.id.bankcardauth_btn_next, "field 'btnNext'");

		view = finder.findRequiredView(source, R.id.bankcardauth_edt_bankCode, "field 'edtBankCode'");
		target.edtBankCode = finder.castView(view, R.id.bankcardauth_edt_bankCode, "field 'edtBankCode'");

		view = finder.findRequiredView(source, R.id.bankcardauth_edt_vCode, "field 'edtVCode'");
		target.edtVCode = finder.castView(view, R.id.bankcardauth_edt_vCode, "field 'edtVCode'");

	}

	/**
	 * Only the fragment's references are dropped; the views themselves are left untouched. Any
	 * field read after onDestroyView is null, so code that runs late, such as a network callback,
	 * must not rely on these fields.
	 */
	@Override
	public void unbind(T target) {
		target.TvCreditCard = null;
		target.TvDebitCard = null;
		target.TvPromptLable1 = null;
		target.TvPromptLable2 = null;
		target.TvPromptLable3 = null;
		target.IKnow = null;
		target.rlBg = null;
		target.rlFloatingLayer = null;
		target.imgVCode = null;
		target.GetBankCardCode = null;
		target.btnNext = null;
		target.edtBankCode = null;
		target.edtVCode = null;
	}
}
