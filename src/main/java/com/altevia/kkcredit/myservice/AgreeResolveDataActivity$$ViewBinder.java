/*
 * Binds the agreement page's single FrameLayout field to its view and nulls it in unbind. A
 * missing view or a wrong type makes findRequiredView or castView throw during binding.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AgreeResolveDataActivity$$ViewBinder<T extends AgreeResolveDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webviewContainer, "field 'webViewContainer'");
    target.webViewContainer = finder.castView(view, R.id.webviewContainer, "field 'webViewContainer'");
  }

  @Override public void unbind(T target) {
    target.webViewContainer = null;
  }
}
