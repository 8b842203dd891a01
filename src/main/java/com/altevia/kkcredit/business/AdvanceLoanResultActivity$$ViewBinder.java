/*
 * Binds the four views of AdvanceLoanResultActivity (status image, status text, label and confirm
 * button) by id. Each lookup fails with the quoted field name if the id is absent or the view's
 * type does not match the field. unbind clears the same fields.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AdvanceLoanResultActivity$$ViewBinder<T extends com.altevia.kkcredit.business.AdvanceLoanResultActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.AdvanceLoanResult_img_status, "field 'ImgStatus'");
		target.ImgStatus = finder.castView(view, R.id.AdvanceLoanResult_img_status, "field 'ImgStatus'");
		view = finder.findRequiredView(source, R.id.AdvanceLoanResult_tv_status, "field 'TvStatus'");
		target.TvStatus = finder.castView(view, R.id.AdvanceLoanResult_tv_status, "field 'TvStatus'");
		view = finder.findRequiredView(source, R.id.AdvanceLoanResult_tv_lable, "field 'TvLable'");
		target.TvLable = finder.castView(view, R.id.AdvanceLoanResult_tv_lable, "field 'TvLable'");
		view = finder.findRequiredView(source, R.id.AdvanceLoanResult_btn_Confirm, "field 'BtnConfirm'");
		target.BtnConfirm = finder.castView(view, R.id.AdvanceLoanResult_btn_Confirm, "field 'BtnConfirm'");
	}

	/**
	 * Nulls the same four fields that bind set, so the target drops its view references.
	 */
	@Override
	public void unbind(T target) {
		target.ImgStatus = null;
		target.TvStatus = null;
		target.TvLable = null;
		target.BtnConfirm = null;
	}
}
