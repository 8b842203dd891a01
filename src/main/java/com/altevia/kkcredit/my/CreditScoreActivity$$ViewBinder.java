/*
 * Binds the five views of the credit score screen by id: the score and level texts, the dial, the
 * assessment time text and the button that opens the credit-life page. Each lookup is required, so
 * a layout missing any of these ids fails at bind time with the quoted field name; unbind nulls
 * all five fields in the order they were set.
 */
package com.altevia.kkcredit.my;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditScoreActivity$$ViewBinder<T extends com.altevia.kkcredit.my.CreditScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = finder.findRequiredView(source, R.id.dashBoradView, "field 'dashBoradView'");
    target.dashBoradView = finder.castView(view, R.id.dashBoradView, "field 'dashBoradView'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_open_credit_life, "field 'btnOpenCreditLife'");
    target.btnOpenCreditLife = finder.castView(view, R.id.btn_open_credit_life, "field 'btnOpenCreditLife'");
  }

  @Override public void unbind(T target) {
    target.tvScore = null;
    target.dashBoradView = null;
    target.tvLevel = null;
    target.tvTime = null;
    target.btnOpenCreditLife = null;
  }
}
