/*
 * Fills the three view fields of a ServiceFragment from a view source by id and clears them again.
 * bind looks up each required view and casts it into the target's field. unbind sets the same
 * three fields to null so the fragment drops its view references.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class ServiceFragment$$ViewBinder<T extends ServiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv, "field 'gv'");
    target.gv = finder.castView(view, R.id.gv, "field 'gv'");
    view = finder.findRequiredView(source, R.id.rl_creditCard_payment, "field 'rlCreditCardPayment'");
    target.rlCreditCardPayment = finder.castView(view, R.id.rl_creditCard_payment, "field 'rlCreditCardPayment'");
    view = finder.findRequiredView(source, R.id.rl_creditCard_manage, "field 'rlCreditCardManage'");
    target.rlCreditCardManage = finder.castView(view, R.id.rl_creditCard_manage, "field 'rlCreditCardManage'");
  }

  @Override public void unbind(T target) {
    target.gv = null;
    target.rlCreditCardPayment = null;
    target.rlCreditCardManage = null;
  }
}
