/*
 * Binds IdentityAuthChoiceFragment's question layout and bank card layout to their fields by
 * resource id, and sets both back to null in unbind. Both views must be present in source, or the
 * lookup fails with the quoted field name.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class IdentityAuthChoiceFragment$$ViewBinder<T extends IdentityAuthChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.identityAuthChoice_ll_question, "field 'LlQuestion'");
    target.LlQuestion = finder.castView(view, R.id.identityAuthChoice_ll_question, "field 'LlQuestion'");
    view = finder.findRequiredView(source, R.id.identityAuthChoice_ll_bankCard, "field 'LlBankCard'");
    target.LlBankCard = finder.castView(view, R.id.identityAuthChoice_ll_bankCard, "field 'LlBankCard'");
  }

  @Override public void unbind(T target) {
    target.LlQuestion = null;
    target.LlBankCard = null;
  }
}
