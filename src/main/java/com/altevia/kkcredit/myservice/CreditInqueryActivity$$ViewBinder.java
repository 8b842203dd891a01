/*
 * Connects CreditInqueryActivity's back row titlebarRlBack to R.id.titlebar_rl_back, failing if
 * the layout lacks it. unbind clears it again; the activity triggers that through
 * ButterKnife.unbind in onDestroy.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

// Generated code from Butter Knife. Do not modify!
public class CreditInqueryActivity$$ViewBinder<T extends com.altevia.kkcredit.myservice.CreditInqueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
  }

  @Override public void unbind(T target) {
    target.titlebarRlBack = null;
  }
}
