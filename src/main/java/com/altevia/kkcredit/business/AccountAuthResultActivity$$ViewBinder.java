/*
 * Binds the seven result-screen views by id into the activity's fields and nulls them again on
 * unbind. Each lookup is required, so a layout that lacks any of these ids makes bind fail with
 * the quoted field description instead of leaving a null field.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AccountAuthResultActivity$$ViewBinder<T extends AccountAuthResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, since each pair only reads one id and writes one field;
   * view is reused as scratch for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_result, "field 'ivResult'");
    target.ivResult = finder.castView(view, R.id.iv_result, "field 'ivResult'");
    view = finder.findRequiredView(source, R.id.tv_increaseLimit_info, "field 'tvIncreaseLimitInfo'");
    target.tvIncreaseLimitInfo = finder.castView(view, R.id.tv_increaseLimit_info, "field 'tvIncreaseLimitInfo'");
    view = finder.findRequiredView(source, R.id.tv_totalLimit_info, "field 'tvTotalLimitInfo'");
    target.tvTotalLimitInfo = finder.castView(view, R.id.tv_totalLimit_info, "field 'tvTotalLimitInfo'");
    view = finder.findRequiredView(source, R.id.tv_share_tip, "field 'tvShareTip'");
    target.tvShareTip = finder.castView(view, R.id.tv_share_tip, "field 'tvShareTip'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.btn_payback_immediately, "field 'btnPaybackImmediately'");
    target.btnPaybackImmediately = finder.castView(view, R.id.btn_payback_immediately, "field 'btnPaybackImmediately'");
    view = finder.findRequiredView(source, R.id.btn_auth_again, "field 'btnAuthAgain'");
    target.btnAuthAgain = finder.castView(view, R.id.btn_auth_again, "field 'btnAuthAgain'");
  }

  /**
   * Clears every field set in bind so the activity no longer holds references to the views.
   */
  @Override public void unbind(T target) {
    target.ivResult = null;
    target.tvIncreaseLimitInfo = null;
    target.tvTotalLimitInfo = null;
    target.tvShareTip = null;
    target.btnShare = null;
    target.btnPaybackImmediately = null;
    target.btnAuthAgain = null;
  }
}
