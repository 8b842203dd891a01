/*
 * Connects KKcreditGiftsActivity's four layout views to its fields through ButterKnife: bind looks
 * each view up by resource id, casts it to the field's declared type and assigns it, and unbind
 * clears the same four fields.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class KKcreditGiftsActivity$$ViewBinder<T extends KKcreditGiftsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// One local is reused for every lookup, and the quoted field text is what ButterKnife
		// reports if a required view is missing from the layout.
		View view;
		view = finder.findRequiredView(source, R.id.webviewContainer,
				"field 'webViewContainer'");
		target.webViewContainer = finder.castView(view, R.id.webviewContainer,
				"field 'webViewContainer'");
		view = finder.findRequiredView(source, R.id.titlebar_rl_back,
				"field 'titlebarRlBack'");
		target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back,
				"field 'titlebarRlBack'");
		view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
		target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
		view = finder.findRequiredView(source, R.id.titlebar_ll,
				"field 'llTitleBar'");
		target.llTitleBar = finder
				.castView(view, R.id.titlebar_ll, "field 'llTitleBar'");
	}

	@Override
	public void unbind(T target) {
		target.webViewContainer = null;
		target.titlebarRlBack = null;
		target.tvClose = null;
		target.llTitleBar = null;
	}
}
