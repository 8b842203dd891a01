/*
 * Binds the nine TextViews of AccFundAccountActivity by view id and clears them again; bind fills
 * each field from the activity's layout, and unbind drops each reference so the views are no
 * longer held through the activity.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AccFundAccountActivity$$ViewBinder<T extends AccFundAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up in source and throws if it
   * is absent, naming the field from the quoted description, then castView casts the view to the
   * field's type. All nine ids must exist in the layout, or binding stops at the first one that is
   * missing.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_txt_custom, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.titlebar_txt_custom, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_accfundaccount_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_accfundaccount_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.tv_accfundaccount_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_accfundaccount_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_accfundaccount_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_monthpay, "field 'tvMonthpay'");
    target.tvMonthpay = finder.castView(view, R.id.tv_accfundaccount_monthpay, "field 'tvMonthpay'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_lastmonth, "field 'tvLastmonth'");
    target.tvLastmonth = finder.castView(view, R.id.tv_accfundaccount_lastmonth, "field 'tvLastmonth'");
    view = finder.findRequiredView(source, R.id.tv_accfundaccount_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_accfundaccount_company, "field 'tvCompany'");
  }

  /**
   * Sets back to null every field that bind filled; a bound field read after this throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.tvTitleRight = null;
    target.tvName = null;
    target.tvState = null;
    target.tvAccount = null;
    target.tvTime = null;
    target.tvBalance = null;
    target.tvMonthpay = null;
    target.tvLastmonth = null;
    target.tvCompany = null;
  }
}
