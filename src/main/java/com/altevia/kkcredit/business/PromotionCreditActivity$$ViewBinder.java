/*
 * Connects each view of the credit-promotion layout to its matching field on the activity, and
 * disconnects them again. bind looks up every view by its resource id through the finder and casts
 * it to the field's declared type. unbind sets the same 31 fields back to null. bind must run
 * before any code reads those fields, and after unbind every one of them reads as null.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * The type bound lets one binder serve PromotionCreditActivity and any subclass. Fields are
 * assigned directly, so the target's bound fields cannot be private.
 */
public class PromotionCreditActivity$$ViewBinder<T extends PromotionCreditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches. Each required lookup fails with an exception that
   * carries the field text given as the last argument if the id is absent. A layout edit that
   * drops one of these ids therefore breaks bind at once instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view briefly before it is cast and stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.tv_fund_grant, "field 'tvFundGrant'");
    // castView narrows the found view to the field's type. If the id sits on an incompatible
    // widget, it fails here with the same field text.
    target.tvFundGrant = finder.castView(view, R.id.tv_fund_grant, "field 'tvFundGrant'");
    view = finder.findRequiredView(source, R.id.tv_social_secure_grant, "field 'tvSocialSecureGrant'");
    target.tvSocialSecureGrant = finder.castView(view, R.id.tv_social_secure_grant, "field 'tvSocialSecureGrant'");
    view = finder.findRequiredView(source, R.id.tv_choose_city, "field 'tvChooseCity'");
    target.tvChooseCity = finder.castView(view, R.id.tv_choose_city, "field 'tvChooseCity'");
    view = finder.findRequiredView(source, R.id.iv_choose_city, "field 'ivChooseCity'");
    target.ivChooseCity = finder.castView(view, R.id.iv_choose_city, "field 'ivChooseCity'");
    view = finder.findRequiredView(source, R.id.rl_choose_city, "field 'rlChooseCity'");
    target.rlChooseCity = finder.castView(view, R.id.rl_choose_city, "field 'rlChooseCity'");
    view = finder.findRequiredView(source, R.id.tv_increase_limit_first, "field 'tvIncreaseLimitFirst'");
    target.tvIncreaseLimitFirst = finder.castView(view, R.id.tv_increase_limit_first, "field 'tvIncreaseLimitFirst'");
    // The resource id and the field are spelled differently. Each must keep matching its own
    // declaration: the id in the layout, the field in the activity.
    view = finder.findRequiredView(source, R.id.et_increate_limit_input_first, "field 'etIncreaseLimitInputFirst'");
    target.etIncreaseLimitInputFirst = finder.castView(view, R.id.et_increate_limit_input_first, "field 'etIncreaseLimitInputFirst'");
    view = finder.findRequiredView(source, R.id.tv_increate_limit_second, "field 'tvIncreastLimitSecond'");
    target.tvIncreastLimitSecond = finder.castView(view, R.id.tv_increate_limit_second, "field 'tvIncreastLimitSecond'");
    view = finder.findRequiredView(source, R.id.et_increase_limit_input_second, "field 'etIncreaseLimitInputSecond'");
    target.etIncreaseLimitInputSecond = finder.castView(view, R.id.et_increase_limit_input_second, "field 'etIncreaseLimitInputSecond'");
    view = finder.findRequiredView(source, R.id.tv_vertification_code, "field 'tvVertificationCode'");
    target.tvVertificationCode = finder.castView(view, R.id.tv_vertification_code, "field 'tvVertificationCode'");
    view = finder.findRequiredView(source, R.id.et_input_vertification_code, "field 'etInputVertificationCode'");
    target.etInputVertificationCode = finder.castView(view, R.id.et_input_vertification_code, "field 'etInputVertificationCode'");
    view = finder.findRequiredView(source, R.id.img_vertificationCode, "field 'imgVertificationCode'");
    target.imgVertificationCode = finder.castView(view, R.id.img_vertificationCode, "field 'imgVertificationCode'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
    view = finder.findRequiredView(source, R.id.ll_fund_container, "field 'llFundContainer'");
    target.llFundContainer = finder.castView(view, R.id.ll_fund_container, "field 'llFundContainer'");
    view = finder.findRequiredView(source, R.id.iv_fund_grant, "field 'ivFundGrant'");
    target.ivFundGrant = finder.castView(view, R.id.iv_fund_grant, "field 'ivFundGrant'");
    view = finder.findRequiredView(source, R.id.iv_social_secure_grant, "field 'ivSocialSecureGrant'");
    target.ivSocialSecureGrant = finder.castView(view, R.id.iv_social_secure_grant, "field 'ivSocialSecureGrant'");
    // The id rl_increase_limit_first goes to the field rlFundAccount. The activity's onClick
    // switches on this same id when the row is tapped.
    view = finder.findRequiredView(source, R.id.rl_increase_limit_first, "field 'rlFundAccount'");
    target.rlFundAccount = finder.castView(view, R.id.rl_increase_limit_first, "field 'rlFundAccount'");
    view = finder.findRequiredView(source, R.id.iv_choose_login_way, "field 'ivChooseLoginWay'");
    target.ivChooseLoginWay = finder.castView(view, R.id.iv_choose_login_way, "field 'ivChooseLoginWay'");
    view = finder.findRequiredView(source, R.id.ll_input_container, "field 'llInputContainer'");
    target.llInputContainer = finder.castView(view, R.id.ll_input_container, "field 'llInputContainer'");
    view = finder.findRequiredView(source, R.id.ll_vertifyCode_container, "field 'llVertifyCodeContainer'");
    target.llVertifyCodeContainer = finder.castView(view, R.id.ll_vertifyCode_container, "field 'llVertifyCodeContainer'");
    view = finder.findRequiredView(source, R.id.ll_input_content, "field 'llInputContent'");
    target.llInputContent = finder.castView(view, R.id.ll_input_content, "field 'llInputContent'");
    // The success and failure result panels are bound like the input views. Both must exist in the
    // layout even though the activity shows at most one of them at a time.
    view = finder.findRequiredView(source, R.id.increaset_limit_success, "field 'rlIncreaseLimitSuccess'");
    target.rlIncreaseLimitSuccess = finder.castView(view, R.id.increaset_limit_success, "field 'rlIncreaseLimitSuccess'");
    view = finder.findRequiredView(source, R.id.increaset_limit_fail, "field 'rlIncreaseLimitFail'");
    target.rlIncreaseLimitFail = finder.castView(view, R.id.increaset_limit_fail, "field 'rlIncreaseLimitFail'");
    view = finder.findRequiredView(source, R.id.tv_increase_limit_total_num, "field 'tvIncreaseLimitTotalNum'");
    target.tvIncreaseLimitTotalNum = finder.castView(view, R.id.tv_increase_limit_total_num, "field 'tvIncreaseLimitTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_increase_success_text_one, "field 'tvIncreaseSuccessTextOne'");
    target.tvIncreaseSuccessTextOne = finder.castView(view, R.id.tv_increase_success_text_one, "field 'tvIncreaseSuccessTextOne'");
    view = finder.findRequiredView(source, R.id.tv_increase_success_text_two, "field 'tvIncreaseSuccessTextTwo'");
    target.tvIncreaseSuccessTextTwo = finder.castView(view, R.id.tv_increase_success_text_two, "field 'tvIncreaseSuccessTextTwo'");
    view = finder.findRequiredView(source, R.id.tv_increase_success_text_three, "field 'tvIncreaseSuccessTextThree'");
    target.tvIncreaseSuccessTextThree = finder.castView(view, R.id.tv_increase_success_text_three, "field 'tvIncreaseSuccessTextThree'");
    view = finder.findRequiredView(source, R.id.bt_success_payback_instant, "field 'btSuccessPaybackInstant'");
    target.btSuccessPaybackInstant = finder.castView(view, R.id.bt_success_payback_instant, "field 'btSuccessPaybackInstant'");
    view = finder.findRequiredView(source, R.id.tv_increase_fail_totallimit, "field 'tvIncreaseFailTotalLimit'");
    target.tvIncreaseFailTotalLimit = finder.castView(view, R.id.tv_increase_fail_totallimit, "field 'tvIncreaseFailTotalLimit'");
    view = finder.findRequiredView(source, R.id.bt_fail_payback_instant, "field 'btFailPaybackInstant'");
    target.btFailPaybackInstant = finder.castView(view, R.id.bt_fail_payback_instant, "field 'btFailPaybackInstant'");
    // Last binding. Any new @Bind field on the activity needs a lookup here and a matching null in
    // unbind.
    view = finder.findRequiredView(source, R.id.rl_notice_container, "field 'rlNoticeContainer'");
    target.rlNoticeContainer = finder.castView(view, R.id.rl_notice_container, "field 'rlNoticeContainer'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity keeps no view references
   * after teardown.
   */
  @Override public void unbind(T target) {
    target.tvFundGrant = null;
    target.tvSocialSecureGrant = null;
    target.tvChooseCity = null;
    target.ivChooseCity = null;
    target.rlChooseCity = null;
    target.tvIncreaseLimitFirst = null;
    target.etIncreaseLimitInputFirst = null;
    target.tvIncreastLimitSecond = null;
    target.etIncreaseLimitInputSecond = null;
    target.tvVertificationCode = null;
    target.etInputVertificationCode = null;
    target.imgVertificationCode = null;
    target.btSubmit = null;
    target.llFundContainer = null;
    target.ivFundGrant = null;
    target.ivSocialSecureGrant = null;
    target.rlFundAccount = null;
    target.ivChooseLoginWay = null;
    target.llInputContainer = null;
    target.llVertifyCodeContainer = null;
    target.llInputContent = null;
    target.rlIncreaseLimitSuccess = null;
    target.rlIncreaseLimitFail = null;
    target.tvIncreaseLimitTotalNum = null;
    target.tvIncreaseSuccessTextOne = null;
    target.tvIncreaseSuccessTextTwo = null;
    target.tvIncreaseSuccessTextThree = null;
    target.btSuccessPaybackInstant = null;
    target.tvIncreaseFailTotalLimit = null;
    target.btFailPaybackInstant = null;
    target.rlNoticeContainer = null;
  }
}
