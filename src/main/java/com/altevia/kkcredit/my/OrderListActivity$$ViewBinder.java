/*
 * Binds OrderListActivity's expandable list and its no-bill layout by id, throwing if either is
 * missing, and sets both back to null on unbind.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.rl_noBill, "field 'rlNoBill'");
    target.rlNoBill = finder.castView(view, R.id.rl_noBill, "field 'rlNoBill'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.rlNoBill = null;
  }
}
