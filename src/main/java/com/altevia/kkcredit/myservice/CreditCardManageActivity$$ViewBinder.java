/*
 * Connects CreditCardManageActivity's six annotated view fields to the views of its inflated
 * layout and clears them again. The activity's ButterKnife.bind(this) call runs after
 * setContentView, so the layout IDs exist when bind runs. unbind sets every field back to null.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

// Generated code from Butter Knife. Do not modify!
public class CreditCardManageActivity$$ViewBinder<T extends com.altevia.kkcredit.myservice.CreditCardManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is resolved in two steps. findRequiredView looks the ID up in source and fails with
   * the quoted field description if the ID is absent. castView then converts the view to the
   * field's declared type.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_creidtcard_manage, "field 'mLvCreditCardManage'");
    target.mLvCreditCardManage = finder.castView(view, R.id.lv_creidtcard_manage, "field 'mLvCreditCardManage'");
    view = finder.findRequiredView(source, R.id.iv_loading_line, "field 'iv_loading_line'");
    target.iv_loading_line = finder.castView(view, R.id.iv_loading_line, "field 'iv_loading_line'");
    view = finder.findRequiredView(source, R.id.iv_kakatu, "field 'iv_kakatu'");
    target.iv_kakatu = finder.castView(view, R.id.iv_kakatu, "field 'iv_kakatu'");
    view = finder.findRequiredView(source, R.id.iv_circle, "field 'iv_circle'");
    target.iv_circle = finder.castView(view, R.id.iv_circle, "field 'iv_circle'");
    view = finder.findRequiredView(source, R.id.tv_totalBalance, "field 'tv_totalBalance'");
    target.tv_totalBalance = finder.castView(view, R.id.tv_totalBalance, "field 'tv_totalBalance'");
    view = finder.findRequiredView(source, R.id.ll_creditcard_add, "field 'll_creditcard_add'");
    target.ll_creditcard_add = finder.castView(view, R.id.ll_creditcard_add, "field 'll_creditcard_add'");
  }

  /**
   * Drops the references to all six views, so the activity stops holding them once unbinding runs.
   */
  @Override public void unbind(T target) {
    target.mLvCreditCardManage = null;
    target.iv_loading_line = null;
    target.iv_kakatu = null;
    target.iv_circle = null;
    target.tv_totalBalance = null;
    target.ll_creditcard_add = null;
  }
}
