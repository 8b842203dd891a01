/*
 * Wires the title TextView and submit Button of SubmitOrderActivity to their layout ids with
 * findRequiredView and castView, failing with the quoted field name if either id is absent. unbind
 * resets both fields to null.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class SubmitOrderActivity$$ViewBinder<T extends com.altevia.kkcredit.business.SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar_txt_title, "field 'titlebarTxtTitle'");
    target.titlebarTxtTitle = finder.castView(view, R.id.titlebar_txt_title, "field 'titlebarTxtTitle'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  @Override public void unbind(T target) {
    target.titlebarTxtTitle = null;
    target.submitBtn = null;
  }
}
