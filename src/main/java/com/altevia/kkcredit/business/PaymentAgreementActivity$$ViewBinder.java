/*
 * Binds the WebView and the title-bar back layout of PaymentAgreementActivity by id through
 * findRequiredView and castView, and unbind nulls both fields again. A missing id fails the
 * lookup, with the quoted field name in its message.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PaymentAgreementActivity$$ViewBinder<T extends com.altevia.kkcredit.business.PaymentAgreementActivity> implements ButterKnife.ViewBinder<T> {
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
