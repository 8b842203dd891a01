/*
 * Copies three required views from the inflated layout into the fragment's bound fields, and
 * unbind sets those same fields back to null. bind must run before the fragment uses the buttons
 * or the answer container.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class MyCreditQuestionsAuthFragment$$ViewBinder<T extends MyCreditQuestionsAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails, naming the quoted field, if the id is absent, so all three ids must
    // exist in the inflated layout.
    target.btnCreditAskSubmit = finder.castView((View) finder.findRequiredView(source, R.id.btn_credit_ask_authorize_submit, "field 'btnCreditAskSubmit'"), R.id.btn_credit_ask_authorize_submit, "field 'btnCreditAskSubmit'");
    target.llCreditAddItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_credit_quastion_answer_add_item, "field 'llCreditAddItem'"), R.id.ll_credit_quastion_answer_add_item, "field 'llCreditAddItem'");
    target.btGotoBankcardAuth = finder.castView((View) finder.findRequiredView(source, R.id.btn_goto_bankcard_auth, "field 'btGotoBankcardAuth'"), R.id.btn_goto_bankcard_auth, "field 'btGotoBankcardAuth'");
  }

  @Override public void unbind(T target) {
    target.btnCreditAskSubmit = null;
    target.llCreditAddItem = null;
    target.btGotoBankcardAuth = null;
  }
}
