/*
 * Binds AdvanceSecondActivity's five views (phone prompt, code input, get-code button, cancel and
 * confirm texts) from source by id. findRequiredView fails with the quoted field description when
 * an id is missing. castView fails when a view is not of the field's type.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AdvanceSecondActivity$$ViewBinder<T extends com.altevia.kkcredit.business.AdvanceSecondActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.AdvanceSecond_tv_phoneNum, "field 'TvPhoneNum'");
		target.TvPhoneNum = finder.castView(view, R.id.AdvanceSecond_tv_phoneNum, "field 'TvPhoneNum'");
		view = finder.findRequiredView(source, R.id.AdvanceSecond_edt_code, "field 'EdtCode'");
		target.EdtCode = finder.castView(view, R.id.AdvanceSecond_edt_code, "field 'EdtCode'");
		view = finder.findRequiredView(source, R.id.AdvanceSecond_btn_getCode, "field 'BtnGetCode'");
		target.BtnGetCode = finder.castView(view, R.id.AdvanceSecond_btn_getCode, "field 'BtnGetCode'");
		view = finder.findRequiredView(source, R.id.AdvanceSecond_tv_Cancel, "field 'TvCancel'");
		target.TvCancel = finder.castView(view, R.id.AdvanceSecond_tv_Cancel, "field 'TvCancel'");
		view = finder.findRequiredView(source, R.id.AdvanceSecond_tv_Confirm, "field 'TvConfirm'");
		target.TvConfirm = finder.castView(view, R.id.AdvanceSecond_tv_Confirm, "field 'TvConfirm'");
	}

	/**
	 * Nulls the five fields in the same order bind filled them, so the activity holds no view
	 * references after unbinding.
	 */
	@Override
	public void unbind(T target) {
		target.TvPhoneNum = null;
		target.EdtCode = null;
		target.BtnGetCode = null;
		target.TvCancel = null;
		target.TvConfirm = null;
	}
}
