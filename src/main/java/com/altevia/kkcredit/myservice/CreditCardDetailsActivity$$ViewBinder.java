/*
 * Connects the detail screen's fifteen annotated view fields to the views in its inflated layout.
 * bind looks up each resource id in source through the ButterKnife finder, casts the found view to
 * the field's declared type, and assigns it to the target activity. unbind sets the same fields
 * back to null. bind has to run after the layout is set and before any field is read, and unbind
 * clears exactly the fields bind filled.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.PullToRefreshScrollView;

/**
 * T is bounded by CreditCardDetailsActivity so this code can write that class's package-private
 * fields directly; the binder keeps no state of its own, so one instance can serve any number of
 * targets.
 */
public class CreditCardDetailsActivity$$ViewBinder<T extends CreditCardDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, here the activity passed by ButterKnife.bind(this);
   * each quoted field description is used only to build the error message when that lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the layout,
    // so a view renamed or removed from the layout breaks binding at once rather than leaving a
    // null field. The single view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.creditcard_ditails_elv_bill, "field 'creditcard_ditails_elv_bill'");
    // castView converts to the type inferred from the assignment, here ExpandableListView; a
    // layout element of another type makes this line fail with the same field description.
    target.creditcard_ditails_elv_bill = finder.castView(view, R.id.creditcard_ditails_elv_bill, "field 'creditcard_ditails_elv_bill'");
    view = finder.findRequiredView(source, R.id.creditcard_details_osc, "field 'creditcard_details_osc'");
    target.creditcard_details_osc = finder.castView(view, R.id.creditcard_details_osc, "field 'creditcard_details_osc'");
    view = finder.findRequiredView(source, R.id.iv_loading_line, "field 'iv_loading_line'");
    target.iv_loading_line = finder.castView(view, R.id.iv_loading_line, "field 'iv_loading_line'");
    view = finder.findRequiredView(source, R.id.creditcard_details_sdv_bank, "field 'creditcard_details_sdv_bank'");
    target.creditcard_details_sdv_bank = finder.castView(view, R.id.creditcard_details_sdv_bank, "field 'creditcard_details_sdv_bank'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_info, "field 'creditcard_details_tv_info'");
    target.creditcard_details_tv_info = finder.castView(view, R.id.creditcard_details_tv_info, "field 'creditcard_details_tv_info'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_receivableAmt, "field 'creditcard_details_tv_receivableAmt'");
    target.creditcard_details_tv_receivableAmt = finder.castView(view, R.id.creditcard_details_tv_receivableAmt, "field 'creditcard_details_tv_receivableAmt'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_minReceivableAmt, "field 'creditcard_details_tv_minReceivableAmt'");
    target.creditcard_details_tv_minReceivableAmt = finder.castView(view, R.id.creditcard_details_tv_minReceivableAmt, "field 'creditcard_details_tv_minReceivableAmt'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_residualAmount, "field 'creditcard_details_tv_residualAmount'");
    target.creditcard_details_tv_residualAmount = finder.castView(view, R.id.creditcard_details_tv_residualAmount, "field 'creditcard_details_tv_residualAmount'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_statementDate, "field 'creditcard_details_tv_statementDate'");
    target.creditcard_details_tv_statementDate = finder.castView(view, R.id.creditcard_details_tv_statementDate, "field 'creditcard_details_tv_statementDate'");
    view = finder.findRequiredView(source, R.id.creditcard_details_tv_duePayDate, "field 'creditcard_details_tv_duePayDate'");
    target.creditcard_details_tv_duePayDate = finder.castView(view, R.id.creditcard_details_tv_duePayDate, "field 'creditcard_details_tv_duePayDate'");
    view = finder.findRequiredView(source, R.id.rl_no_bill, "field 'rl_no_bill'");
    target.rl_no_bill = finder.castView(view, R.id.rl_no_bill, "field 'rl_no_bill'");
    view = finder.findRequiredView(source, R.id.btn_leading_in_email_bill, "field 'btn_leading_in_email_bill'");
    target.btn_leading_in_email_bill = finder.castView(view, R.id.btn_leading_in_email_bill, "field 'btn_leading_in_email_bill'");
    view = finder.findRequiredView(source, R.id.btn_leading_in_onlinebank_bill, "field 'btn_leading_in_onlinebank_bill'");
    target.btn_leading_in_onlinebank_bill = finder.castView(view, R.id.btn_leading_in_onlinebank_bill, "field 'btn_leading_in_onlinebank_bill'");
    view = finder.findRequiredView(source, R.id.iv_error, "field 'iv_error'");
    target.iv_error = finder.castView(view, R.id.iv_error, "field 'iv_error'");
    view = finder.findRequiredView(source, R.id.iv_loading_tu, "field 'iv_loading_tu'");
    target.iv_loading_tu = finder.castView(view, R.id.iv_loading_tu, "field 'iv_loading_tu'");
  }

  /**
   * Clears the same fields bind set so the activity stops holding its views; after this, any
   * access to them through the target finds null.
   */
  @Override public void unbind(T target) {
    target.creditcard_ditails_elv_bill = null;
    target.creditcard_details_osc = null;
    target.iv_loading_line = null;
    target.creditcard_details_sdv_bank = null;
    target.creditcard_details_tv_info = null;
    target.creditcard_details_tv_receivableAmt = null;
    target.creditcard_details_tv_minReceivableAmt = null;
    target.creditcard_details_tv_residualAmount = null;
    target.creditcard_details_tv_statementDate = null;
    target.creditcard_details_tv_duePayDate = null;
    target.rl_no_bill = null;
    target.btn_leading_in_email_bill = null;
    target.btn_leading_in_onlinebank_bill = null;
    target.iv_error = null;
    target.iv_loading_tu = null;
  }
}
