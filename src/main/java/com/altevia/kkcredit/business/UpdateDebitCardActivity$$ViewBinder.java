/*
 * Connects the six view fields of UpdateDebitCardActivity to their layout views through
 * ButterKnife's Finder, and clears them again on unbind.
 */
package com.altevia.kkcredit.business;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class UpdateDebitCardActivity$$ViewBinder<T extends com.altevia.kkcredit.business.UpdateDebitCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what Finder searches for the ids, and target is the activity whose fields receive
   * the views.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent, and the quoted field name appears in that
        // message; castView then casts the view to the field's declared type.
        target.rlUpdateDebitCard = finder.castView(finder.findRequiredView(source, R.id.rl_update_debit_card, "field 'rlUpdateDebitCard'"), R.id.rl_update_debit_card, "field 'rlUpdateDebitCard'");
        target.llDebitCard = finder.castView(finder.findRequiredView(source, R.id.updateInfo_ll_debit_card, "field 'llDebitCard'"), R.id.updateInfo_ll_debit_card, "field 'llDebitCard'");
        target.btnDepositsCardChange = finder.castView(finder.findRequiredView(source, R.id.updateInfo_btn_depositsCard_change, "field 'btnDepositsCardChange'"), R.id.updateInfo_btn_depositsCard_change, "field 'btnDepositsCardChange'");
        target.lvDepositsCard = finder.castView(finder.findRequiredView(source, R.id.updateInfo_lv_depositsCard, "field 'lvDepositsCard'"), R.id.updateInfo_lv_depositsCard, "field 'lvDepositsCard'");
        target.tvNoDebitCard = finder.castView(finder.findRequiredView(source, R.id.updateInfo_tv_no_debit_card, "field 'tvNoDebitCard'"), R.id.updateInfo_tv_no_debit_card, "field 'tvNoDebitCard'");
        target.ivNoDebitCard = finder.castView(finder.findRequiredView(source, R.id.updateInfo_iv_no_debit_card, "field 'ivNoDebitCard'"), R.id.updateInfo_iv_no_debit_card, "field 'ivNoDebitCard'");
  }

  @Override public void unbind(T target) {
        // Nulling every bound field drops the activity's references to its views, and any later
        // use fails immediately with a null reference.
        target.rlUpdateDebitCard = null;
        target.llDebitCard = null;
        target.btnDepositsCardChange = null;
        target.lvDepositsCard = null;
        target.tvNoDebitCard = null;
        target.ivNoDebitCard = null;
  }
}
