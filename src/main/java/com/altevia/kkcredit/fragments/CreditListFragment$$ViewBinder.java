/*
 * Binds the four views a CreditListFragment uses into its fields and nulls them on unbind. bind
 * finds each required id in source and casts it to the field's type, failing at once if the id is
 * absent. unbind clears the same four fields.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ListViewForScrollView;

public class CreditListFragment$$ViewBinder<T extends CreditListFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Called for each newly inflated view. A missing id throws here rather than leaving a field
   * null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_debitcard, "field 'lvDebitcard'");
    target.lvDebitcard = finder.castView(view, R.id.lv_debitcard, "field 'lvDebitcard'");
    view = finder.findRequiredView(source, R.id.lv_creditcard, "field 'lvCreditcard'");
    target.lvCreditcard = finder.castView(view, R.id.lv_creditcard, "field 'lvCreditcard'");
    view = finder.findRequiredView(source, R.id.bt_change_debitcard, "field 'btChangeDebitcard'");
    target.btChangeDebitcard = finder.castView(view, R.id.bt_change_debitcard, "field 'btChangeDebitcard'");
    view = finder.findRequiredView(source, R.id.bt_add_creditcard, "field 'btAddCreditcard'");
    target.btAddCreditcard = finder.castView(view, R.id.bt_add_creditcard, "field 'btAddCreditcard'");
  }

  /**
   * Clears exactly the four fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.lvDebitcard = null;
    target.lvCreditcard = null;
    target.btChangeDebitcard = null;
    target.btAddCreditcard = null;
  }
}
