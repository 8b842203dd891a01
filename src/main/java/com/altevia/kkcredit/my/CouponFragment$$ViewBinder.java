/*
 * Looks up the coupon list and the no-data layout inside the fragment's view and assigns them to
 * its fields, failing with the quoted field name if either id is missing; unbind sets both back to
 * null.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CouponFragment$$ViewBinder<T extends com.altevia.kkcredit.my.CouponFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_coupon_fragment, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_coupon_fragment, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ticket_layout_nodata, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ticket_layout_nodata, "field 'llNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.llNoData = null;
  }
}
