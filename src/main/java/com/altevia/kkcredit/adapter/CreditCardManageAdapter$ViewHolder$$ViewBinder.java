/*
 * Fills and clears the twelve view fields of CreditCardManageAdapter.ViewHolder for ButterKnife.
 * bind looks up each view by its resource id in source, which is the row view passed to
 * ButterKnife.bind from the holder's constructor. It casts each view to the field's type and
 * stores it, and unbind sets the same fields back to null. The ids and field names here mirror the
 * @Bind annotations on the holder, so adding or renaming a holder field needs a matching change in
 * both methods.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

public class CreditCardManageAdapter$ViewHolder$$ViewBinder<T extends CreditCardManageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout, and the quoted field
   * description goes into that error. A missing view in item_creditcard_manage therefore surfaces
   * at bind time rather than as a later null dereference in getView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bank_bg, "field 'll_bank_bg'");
    // castView casts to the declared field type, here LinearLayout; if the layout swaps the widget
    // type, this throws with the same field description.
    target.ll_bank_bg = finder.castView(view, R.id.ll_bank_bg, "field 'll_bank_bg'");
    view = finder.findRequiredView(source, R.id.sdv_creditcard_cardIcon, "field 'sdv_creditcard_cardIcon'");
    target.sdv_creditcard_cardIcon = finder.castView(view, R.id.sdv_creditcard_cardIcon, "field 'sdv_creditcard_cardIcon'");
    view = finder.findRequiredView(source, R.id.tv_creditcard_end_number, "field 'tv_creditcard_end_number'");
    target.tv_creditcard_end_number = finder.castView(view, R.id.tv_creditcard_end_number, "field 'tv_creditcard_end_number'");
    view = finder.findRequiredView(source, R.id.tv_holder, "field 'tv_holder'");
    target.tv_holder = finder.castView(view, R.id.tv_holder, "field 'tv_holder'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'");
    target.tv_bank_name = finder.castView(view, R.id.tv_bank_name, "field 'tv_bank_name'");
    view = finder.findRequiredView(source, R.id.tv_remainingDays, "field 'tv_remainingDays'");
    target.tv_remainingDays = finder.castView(view, R.id.tv_remainingDays, "field 'tv_remainingDays'");
    view = finder.findRequiredView(source, R.id.tv_text_remainingDays, "field 'tv_text_remainingDays'");
    target.tv_text_remainingDays = finder.castView(view, R.id.tv_text_remainingDays, "field 'tv_text_remainingDays'");
    view = finder.findRequiredView(source, R.id.tv_expiryDate, "field 'tv_expiryDate'");
    target.tv_expiryDate = finder.castView(view, R.id.tv_expiryDate, "field 'tv_expiryDate'");
    view = finder.findRequiredView(source, R.id.tv_receivableAmt, "field 'tv_receivableAmt'");
    target.tv_receivableAmt = finder.castView(view, R.id.tv_receivableAmt, "field 'tv_receivableAmt'");
    view = finder.findRequiredView(source, R.id.tv_nonBillAmt, "field 'tv_nonBillAmt'");
    target.tv_nonBillAmt = finder.castView(view, R.id.tv_nonBillAmt, "field 'tv_nonBillAmt'");
    view = finder.findRequiredView(source, R.id.tv_minReceivableAmt, "field 'tv_minReceivableAmt'");
    target.tv_minReceivableAmt = finder.castView(view, R.id.tv_minReceivableAmt, "field 'tv_minReceivableAmt'");
    view = finder.findRequiredView(source, R.id.iv_seal, "field 'iv_seal'");
    target.iv_seal = finder.castView(view, R.id.iv_seal, "field 'iv_seal'");
  }

  /**
   * Drops every view reference set in bind so the holder no longer keeps the row's views
   * reachable; the views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.ll_bank_bg = null;
    target.sdv_creditcard_cardIcon = null;
    target.tv_creditcard_end_number = null;
    target.tv_holder = null;
    target.tv_bank_name = null;
    target.tv_remainingDays = null;
    target.tv_text_remainingDays = null;
    target.tv_expiryDate = null;
    target.tv_receivableAmt = null;
    target.tv_nonBillAmt = null;
    target.tv_minReceivableAmt = null;
    target.iv_seal = null;
  }
}
