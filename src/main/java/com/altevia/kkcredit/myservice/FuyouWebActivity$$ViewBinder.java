/*
 * Binds FuyouWebActivity's web view container, title bar back area and close text view by resource
 * id, and nulls the same three fields in unbind. Each view must exist in source; a failed lookup
 * or cast is reported with the quoted field name.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class FuyouWebActivity$$ViewBinder<T extends FuyouWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webviewContainer, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webviewContainer, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
  }

  @Override public void unbind(T target) {
    target.webViewContainer = null;
    target.titlebarRlBack = null;
    target.tvClose = null;
  }
}
