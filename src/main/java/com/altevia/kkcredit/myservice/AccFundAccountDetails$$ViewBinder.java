/*
 * Binds the year-tab indicator and the pager of AccFundAccountDetails by id, and nulls both in
 * unbind.
 */
package com.altevia.kkcredit.myservice;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ViewPagerIndicator;

public class AccFundAccountDetails$$ViewBinder<T extends AccFundAccountDetails> implements ButterKnife.ViewBinder<T> {
  /**
   * Both ids must exist in the layout or binding throws; the indicator is looked up first, so a
   * missing indicator is reported before a missing pager.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagerindicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.viewpagerindicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.viewpager_accfunddetails, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager_accfunddetails, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.indicator = null;
    target.viewpager = null;
  }
}
