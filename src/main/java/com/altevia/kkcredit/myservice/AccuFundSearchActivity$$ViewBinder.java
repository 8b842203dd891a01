/*
 * Binds the views of AccuFundSearchActivity's layout to its annotated fields and clears them
 * again. bind looks up each of fifteen IDs in source through the ButterKnife finder, casts each
 * found view to its field's declared type and stores it on the target. unbind sets the same
 * fifteen fields back to null. bind has to run after the layout is in place, and the fields hold
 * views only between the two calls.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AccuFundSearchActivity$$ViewBinder<T extends AccuFundSearchActivity> implements ButterKnife.ViewBinder<T> {
  
  /**
   * Each findRequiredView call throws an exception naming the quoted field when its ID is missing
   * from source. Binding then stops at that point, with the fields earlier in the list already
   * assigned and the later ones left untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_choose_city, "field 'rlChooseCity'");
    // castView converts the found view to the field's type. The ID and the description are passed
    // again only so that a type mismatch can be reported with them.
    target.rlChooseCity = finder.castView(view, R.id.rl_choose_city, "field 'rlChooseCity'");
    view = (View) finder.findRequiredView(source, R.id.rl_increase_limit_first, "field 'rlIncreaseLimitFirst'");
    target.rlIncreaseLimitFirst = finder.castView(view, R.id.rl_increase_limit_first, "field 'rlIncreaseLimitFirst'");
    view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = (View) finder.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity'");
    target.tvChooseCity = finder.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'");
    view = (View) finder.findRequiredView(source, R.id.ll_vertifyCode_container, "field 'llVertifyCodeContainer'");
    target.llVertifyCodeContainer = finder.castView(view, R.id.ll_vertifyCode_container, "field 'llVertifyCodeContainer'");
    view = (View) finder.findRequiredView(source, R.id.ll_fund_container, "field 'llFundContainer'");
    target.llFundContainer = finder.castView(view, R.id.ll_fund_container, "field 'llFundContainer'");
    view = (View) finder.findRequiredView(source, R.id.iv_choose_login_way, "field 'ivChooseLoginWay'");
    target.ivChooseLoginWay = finder.castView(view, R.id.iv_choose_login_way, "field 'ivChooseLoginWay'");
    view = (View) finder.findRequiredView(source, R.id.tv_vertification_code, "field 'tvVertificationCode'");
    target.tvVertificationCode = finder.castView(view, R.id.tv_vertification_code, "field 'tvVertificationCode'");
    view = (View) finder.findRequiredView(source, R.id.et_input_vertification_code, "field 'etInputVertificationCode'");
    target.etInputVertificationCode = finder.castView(view, R.id.et_input_vertification_code, "field 'etInputVertificationCode'");
    view = (View) finder.findRequiredView(source, R.id.ll_input_container, "field 'llInputContainer'");
    target.llInputContainer = finder.castView(view, R.id.ll_input_container, "field 'llInputContainer'");
    view = (View) finder.findRequiredView(source, R.id.tv_increase_limit_first, "field 'tvIncreaseLimitFirst'");
    target.tvIncreaseLimitFirst = finder.castView(view, R.id.tv_increase_limit_first, "field 'tvIncreaseLimitFirst'");
    // Pairing is done only by the resource ID given here, and the field name does not have to
    // match it, as with this ID and etIncreaseLimitInputFirst.
    view = (View) finder.findRequiredView(source, R.id.et_increate_limit_input_first, "field 'etIncreaseLimitInputFirst'");
    target.etIncreaseLimitInputFirst = finder.castView(view, R.id.et_increate_limit_input_first, "field 'etIncreaseLimitInputFirst'");
    view = (View) finder.findRequiredView(source, R.id.tv_increate_limit_second, "field 'tvIncreastLimitSecond'");
    target.tvIncreastLimitSecond = finder.castView(view, R.id.tv_increate_limit_second, "field 'tvIncreastLimitSecond'");
    view = (View) finder.findRequiredView(source, R.id.et_increase_limit_input_second, "field 'etIncreaseLimitInputSecond'");
    target.etIncreaseLimitInputSecond = finder.castView(view, R.id.et_increase_limit_input_second, "field 'etIncreaseLimitInputSecond'");
    view = (View) finder.findRequiredView(source, R.id.img_vertificationCode, "field 'imgVertificationCode'");
    target.imgVertificationCode = finder.castView(view, R.id.img_vertificationCode, "field 'imgVertificationCode'");
  }

  @Override
  public void unbind(T target) {
    target.rlChooseCity = null;
    target.rlIncreaseLimitFirst = null;
    target.btSubmit = null;
    target.tvChooseCity = null;
    target.llVertifyCodeContainer = null;
    target.llFundContainer = null;
    target.ivChooseLoginWay = null;
    target.tvVertificationCode = null;
    target.etInputVertificationCode = null;
    target.llInputContainer = null;
    target.tvIncreaseLimitFirst = null;
    target.etIncreaseLimitInputFirst = null;
    target.tvIncreastLimitSecond = null;
    target.etIncreaseLimitInputSecond = null;
    target.imgVertificationCode = null;
  }
}
