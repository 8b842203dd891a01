/*
 * Binds the report screen's single WebView field to the view with id webView_recommend_rules,
 * throwing if that view is missing, and clears the reference again in unbind.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PrimaryCreditReportActivity$$ViewBinder<T extends PrimaryCreditReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_recommend_rules, "field 'webViewRecommendRules'");
    target.webViewRecommendRules = finder.castView(view, R.id.webView_recommend_rules, "field 'webViewRecommendRules'");
  }

  @Override public void unbind(T target) {
    target.webViewRecommendRules = null;
  }
}
