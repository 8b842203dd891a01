/*
 * Binds the bank service screen's two list views and the scroll view around them to their layout
 * ids, and nulls all three in unbind. Each lookup throws in findRequiredView or castView if its id
 * is missing or the view has another type, so layout changes show up at bind time.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.ListViewForScrollView;

public class BankServiceActivity$$ViewBinder<T extends BankServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_for_sv_my_bank, "field 'lvForSvMyBank'");
    target.lvForSvMyBank = finder.castView(view, R.id.lv_for_sv_my_bank, "field 'lvForSvMyBank'");
    view = finder.findRequiredView(source, R.id.lv_for_sv_other_bank, "field 'lvForSvOtherBank'");
    target.lvForSvOtherBank = finder.castView(view, R.id.lv_for_sv_other_bank, "field 'lvForSvOtherBank'");
    view = finder.findRequiredView(source, R.id.sv_bank_list, "field 'svBankList'");
    target.svBankList = finder.castView(view, R.id.sv_bank_list, "field 'svBankList'");
  }

  @Override public void unbind(T target) {
    target.lvForSvMyBank = null;
    target.lvForSvOtherBank = null;
    target.svBankList = null;
  }
}
