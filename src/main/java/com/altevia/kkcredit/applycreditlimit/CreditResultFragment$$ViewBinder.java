/*
 * Connects CreditResultFragment's seven bound fields (result panel, wait panel, check button and
 * animated images) to views in the inflated layout and clears them again. bind must run before the
 * fragment uses them; unbind sets each to null.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditResultFragment$$ViewBinder<T extends CreditResultFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent, and
		// castView gives the field's declared type, e.g. ImageView for ivRunTu.
		view = finder.findRequiredView(source, R.id.ll_success, "field 'llSuccess'");
		target.llSuccess = finder.castView(view, R.id.ll_success, "field 'llSuccess'");
		view = finder.findRequiredView(source, R.id.rl_wait, "field 'rlWait'");
		target.rlWait = finder.castView(view, R.id.rl_wait, "field 'rlWait'");
		view = finder.findRequiredView(source, R.id.creditActivationResult_btn_check, "field 'BtnCheck'");
		target.BtnCheck = finder.castView(view, R.id.creditActivationResult_btn_check, "field 'BtnCheck'");
		view = finder.findRequiredView(source, R.id.iv_run_tu, "field 'ivRunTu'");
		target.ivRunTu = finder.castView(view, R.id.iv_run_tu, "field 'ivRunTu'");
		view = finder.findRequiredView(source, R.id.moon, "field 'moon'");
		target.moon = finder.castView(view, R.id.moon, "field 'moon'");
		view = finder.findRequiredView(source, R.id.sun, "field 'sun'");
		target.sun = finder.castView(view, R.id.sun, "field 'sun'");
		view = finder.findRequiredView(source, R.id.sky, "field 'sky'");
		target.sky = finder.castView(view, R.id.sky, "field 'sky'");
	}

	@Override
	public void unbind(T target) {
		target.llSuccess = null;
		target.rlWait = null;
		target.BtnCheck = null;
		target.ivRunTu = null;
		target.moon = null;
		target.sun = null;
		target.sky = null;
	}
}
