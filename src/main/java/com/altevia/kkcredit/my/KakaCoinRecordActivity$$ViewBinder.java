/*
 * Connects KakaCoinRecordActivity's tab indicator and view pager to their layout views. bind fails
 * if either id is missing, and unbind nulls both fields.
 */
package com.altevia.kkcredit.my;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ViewPagerIndicator;

public class KakaCoinRecordActivity$$ViewBinder<T extends KakaCoinRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.vp_indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_coin_record, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.vp_coin_record, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same two fields that bind assigned.
    target.indicator = null;
    target.viewpager = null;
  }
}
