/*
 * Binds RegisterAgreementActivity's web view and title-bar back area by resource id, throwing when
 * either id is missing from the layout, and nulls both fields on unbind.
 */
package com.altevia.kkcredit.register;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class RegisterAgreementActivity$$ViewBinder<T extends RegisterAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_webview, "field 'regWebview'");
    target.regWebview = finder.castView(view, R.id.reg_webview, "field 'regWebview'");
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
  }

  @Override public void unbind(T target) {
    target.regWebview = null;
    target.titlebarRlBack = null;
  }
}
