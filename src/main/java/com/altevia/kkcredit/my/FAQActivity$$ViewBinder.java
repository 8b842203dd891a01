/*
 * Binds the FAQ screen's web view container and its title bar back area to the activity's fields,
 * failing with the quoted field name if either id is missing, and clears both fields on unbind.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class FAQActivity$$ViewBinder<T extends com.altevia.kkcredit.my.FAQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webviewContainer, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webviewContainer, "field 'webViewContainer'");
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
  }

  @Override public void unbind(T target) {
    target.webViewContainer = null;
    target.titlebarRlBack = null;
  }
}
