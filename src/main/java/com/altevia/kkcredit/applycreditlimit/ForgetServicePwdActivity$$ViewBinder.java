/*
 * Binds the forgot-service-password screen's view pager and tab indicator by resource id, failing
 * early if either is absent, and nulls both on unbind.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.CustomViewPager;
import com.altevia.kkcredit.view.Indicator;

public class ForgetServicePwdActivity$$ViewBinder<T extends ForgetServicePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity's views be freed after unbinding.
    target.viewpager = null;
    target.indicator = null;
  }
}
