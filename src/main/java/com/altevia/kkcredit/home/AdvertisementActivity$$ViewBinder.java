/*
 * Binds the advertisement screen's WebView field through ButterKnife. bind looks up the view by
 * its id, casts it and assigns it to the target, and unbind clears that reference.
 */
package com.altevia.kkcredit.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AdvertisementActivity$$ViewBinder<T extends com.altevia.kkcredit.home.AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout has no view with this id; the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.webView_recommend_rules, "field 'webViewRecommendRules'");
    target.webViewRecommendRules = finder.castView(view, R.id.webView_recommend_rules, "field 'webViewRecommendRules'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the activity's reference to the WebView.
    target.webViewRecommendRules = null;
  }
}
