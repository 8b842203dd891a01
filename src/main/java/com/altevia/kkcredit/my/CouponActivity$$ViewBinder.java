/*
 * Attaches the coupon screen's pager and tab indicator views to the activity's fields by resource
 * id, and clears both fields on unbind; findRequiredView fails with the quoted field description
 * when the layout lacks either id.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CouponActivity$$ViewBinder<T extends com.altevia.kkcredit.my.CouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.indicator = null;
  }
}
