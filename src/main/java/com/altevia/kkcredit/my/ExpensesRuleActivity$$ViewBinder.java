/*
 * Binds the four text lines of the expenses rule screen to the activity's fields by resource id
 * and releases them on unbind. Every lookup is required, so a layout lacking any of the four ids
 * fails at bind time with a message naming that field, instead of leaving a null field for the
 * texts set later.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class ExpensesRuleActivity$$ViewBinder<T extends com.altevia.kkcredit.my.ExpensesRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about_expenses_tv_line1, "field 'tvLine1'");
    target.tvLine1 = finder.castView(view, R.id.about_expenses_tv_line1, "field 'tvLine1'");
    view = finder.findRequiredView(source, R.id.about_expenses_tv_line2, "field 'tvLine2'");
    target.tvLine2 = finder.castView(view, R.id.about_expenses_tv_line2, "field 'tvLine2'");
    view = finder.findRequiredView(source, R.id.about_expenses_tv_line3, "field 'tvLine3'");
    target.tvLine3 = finder.castView(view, R.id.about_expenses_tv_line3, "field 'tvLine3'");
    view = finder.findRequiredView(source, R.id.about_expenses_tv_line4, "field 'tvLine4'");
    target.tvLine4 = finder.castView(view, R.id.about_expenses_tv_line4, "field 'tvLine4'");
  }

  @Override public void unbind(T target) {
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.tvLine3 = null;
    target.tvLine4 = null;
  }
}
