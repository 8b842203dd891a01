/*
 * Connects CreditCardManageAddActivity's three RelativeLayout rows (manual add, online bank
 * import, email import) to their layout views and nulls them on unbind. bind fails through
 * findRequiredView if any ID is missing from source. That lets the activity's initListeners
 * register listeners on all three without null checks.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

// Generated code from Butter Knife. Do not modify!
public class CreditCardManageAddActivity$$ViewBinder<T extends com.altevia.kkcredit.myservice.CreditCardManageAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached from ButterKnife.bind in the activity's onCreate, after setContentView has inflated
   * the layout that holds these IDs.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.credit_card_manage_rl_manual_add, "field 'credit_card_manage_rl_manual_add'");
    target.credit_card_manage_rl_manual_add = finder.castView(view, R.id.credit_card_manage_rl_manual_add, "field 'credit_card_manage_rl_manual_add'");
    view = finder.findRequiredView(source, R.id.credit_card_manage_rl_online_bank_import, "field 'credit_card_manage_rl_online_bank_import'");
    target.credit_card_manage_rl_online_bank_import = finder.castView(view, R.id.credit_card_manage_rl_online_bank_import, "field 'credit_card_manage_rl_online_bank_import'");
    view = finder.findRequiredView(source, R.id.credit_card_manage_rl_email_import, "field 'credit_card_manage_rl_email_import'");
    target.credit_card_manage_rl_email_import = finder.castView(view, R.id.credit_card_manage_rl_email_import, "field 'credit_card_manage_rl_email_import'");
  }

  @Override public void unbind(T target) {
    target.credit_card_manage_rl_manual_add = null;
    target.credit_card_manage_rl_online_bank_import = null;
    target.credit_card_manage_rl_email_import = null;
  }
}
