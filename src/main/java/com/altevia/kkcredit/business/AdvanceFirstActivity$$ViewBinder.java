/*
 * Copies the views of the advance-repayment first screen onto AdvanceFirstActivity's fields, each
 * found by id and cast to the field's type, and clears them again on unbind.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

public class AdvanceFirstActivity$$ViewBinder<T extends AdvanceFirstActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so all six ids must exist in the layout. The quoted
   * text names the field in any lookup or cast error.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.AdvanceFirst_btn_Cancel, "field 'BtnCancel'");
    target.BtnCancel = finder.castView(view, R.id.AdvanceFirst_btn_Cancel, "field 'BtnCancel'");
    view = finder.findRequiredView(source, R.id.AdvanceFirst_btn_Confirm, "field 'BtnConfirm'");
    target.BtnConfirm = finder.castView(view, R.id.AdvanceFirst_btn_Confirm, "field 'BtnConfirm'");
    view = finder.findRequiredView(source, R.id.AdvanceFirst_tv_RepaymentMoney, "field 'TvRepaymentMoney'");
    target.TvRepaymentMoney = finder.castView(view, R.id.AdvanceFirst_tv_RepaymentMoney, "field 'TvRepaymentMoney'");
    view = finder.findRequiredView(source, R.id.AdvanceFirst_img_bankIcon, "field 'ImgBankIcon'");
    target.ImgBankIcon = finder.castView(view, R.id.AdvanceFirst_img_bankIcon, "field 'ImgBankIcon'");
    view = finder.findRequiredView(source, R.id.AdvanceFirst_tv_bankName, "field 'TvBankName'");
    target.TvBankName = finder.castView(view, R.id.AdvanceFirst_tv_bankName, "field 'TvBankName'");
    view = finder.findRequiredView(source, R.id.AdvanceFirst_tv_bankCard, "field 'TvBankCard'");
    target.TvBankCard = finder.castView(view, R.id.AdvanceFirst_tv_bankCard, "field 'TvBankCard'");
  }

  /**
   * Nulls the six fields that bind assigned, leaving any listeners on the views in place.
   */
  public void unbind(T target) {
    target.BtnCancel = null;
    target.BtnConfirm = null;
    target.TvRepaymentMoney = null;
    target.ImgBankIcon = null;
    target.TvBankName = null;
    target.TvBankCard = null;
  }
}
