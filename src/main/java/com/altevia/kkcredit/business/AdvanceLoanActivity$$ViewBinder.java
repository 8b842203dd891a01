/*
 * Wires the seven views of AdvanceLoanActivity's layout into its package-visible fields, and
 * clears them again. bind looks up each id in source and casts the found view to the field's type.
 * unbind sets each of the seven fields back to null, so the activity keeps no view references
 * afterwards.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AdvanceLoanActivity$$ViewBinder<T extends com.altevia.kkcredit.business.AdvanceLoanActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView fails with an error quoting the field description if source has no view
		// with this id, so binding stops at the first missing view.
		view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
		// castView converts the found view to the type of the target field; if the layout widget
		// does not match that type, binding fails here.
		target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
		view = finder.findRequiredView(source, R.id.AdvanceLoan_tv_oddCorpus, "field 'TvOddCorpus'");
		target.TvOddCorpus = finder.castView(view, R.id.AdvanceLoan_tv_oddCorpus, "field 'TvOddCorpus'");
		view = finder.findRequiredView(source, R.id.AdvanceLoan_tv_demurrage, "field 'TvDemurrage'");
		target.TvDemurrage = finder.castView(view, R.id.AdvanceLoan_tv_demurrage, "field 'TvDemurrage'");
		view = finder.findRequiredView(source, R.id.AdvanceLoan_tv_monthlyInterest, "field 'TvMonthlyInterest'");
		target.TvMonthlyInterest = finder.castView(view, R.id.AdvanceLoan_tv_monthlyInterest, "field 'TvMonthlyInterest'");
		view = finder.findRequiredView(source, R.id.AdvanceLoan_tv_handlingcharge, "field 'TvHandlingcharge'");
		target.TvHandlingcharge = finder.castView(view, R.id.AdvanceLoan_tv_handlingcharge, "field 'TvHandlingcharge'");
		view = finder.findRequiredView(source, R.id.advaneloan_tv_total, "field 'TvTotal'");
		target.TvTotal = finder.castView(view, R.id.advaneloan_tv_total, "field 'TvTotal'");
		view = finder.findRequiredView(source, R.id.AdvanceLoan_btn_Advance, "field 'BtnAdvance'");
		target.BtnAdvance = finder.castView(view, R.id.AdvanceLoan_btn_Advance, "field 'BtnAdvance'");
	}

	@Override
	public void unbind(T target) {
		target.titlebarRlBack = null;
		target.TvOddCorpus = null;
		target.TvDemurrage = null;
		target.TvMonthlyInterest = null;
		target.TvHandlingcharge = null;
		target.TvTotal = null;
		target.BtnAdvance = null;
	}
}
