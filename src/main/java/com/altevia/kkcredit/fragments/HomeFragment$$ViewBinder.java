/*
 * Connects the view fields of a HomeFragment to the views of its layout, and later clears them.
 * bind walks a fixed list of thirty-one view ids in the order the fields are declared. For each id
 * it finds the view under the given source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same thirty-one fields back to null. The two lists must stay in
 * step, or a field is either never set or never released.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.JazzyViewPager;

/**
 * Typed on T extends HomeFragment, so the same binder accepts subclasses of the fragment. It
 * writes straight into the fragment's package-private fields, which only works because it sits in
 * the same package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds and then casts, so a failure
    // on any id stops binding there and leaves the fields after it unset.
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent under source,
    // rather than leaving rlHome null. The quoted text serves that error message.
    view = finder.findRequiredView(source, R.id.rl_home, "field 'rlHome'");
    // castView checks the found view against the field type. A layout that puts another widget
    // class under rl_home fails here, and the message names the same field.
    target.rlHome = (RelativeLayout) finder.castView(view, R.id.rl_home, "field 'rlHome'");
    view = finder.findRequiredView(source, R.id.titlebar_layout_msg, "field 'layoutMsg'");
    target.layoutMsg = (RelativeLayout) finder.castView(view, R.id.titlebar_layout_msg, "field 'layoutMsg'");
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'rlTitleBack'");
    target.rlTitleBack = (RelativeLayout) finder.castView(view, R.id.titlebar_rl_back, "field 'rlTitleBack'");
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'llTitleAll'");
    target.llTitleAll = (LinearLayout) finder.castView(view, R.id.titlebar_ll, "field 'llTitleAll'");
    view = finder.findRequiredView(source, R.id.titlebar_txt_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.titlebar_txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.home_ll_already_credit, "field 'llAlreadyCredit'");
    target.llAlreadyCredit = (LinearLayout) finder.castView(view, R.id.home_ll_already_credit, "field 'llAlreadyCredit'");
    view = finder.findRequiredView(source, R.id.home_tv_already_credit_str, "field 'tvAlreadyCreditStr'");
    target.tvAlreadyCreditStr = (TextView) finder.castView(view, R.id.home_tv_already_credit_str, "field 'tvAlreadyCreditStr'");
    view = finder.findRequiredView(source, R.id.home_tv_availableAmount, "field 'tvAvailableAmount'");
    target.tvAvailableAmount = (TextView) finder.castView(view, R.id.home_tv_availableAmount, "field 'tvAvailableAmount'");
    view = finder.findRequiredView(source, R.id.home_tv_credit_time_limit, "field 'tvCreditTimeLimit'");
    target.tvCreditTimeLimit = (TextView) finder.castView(view, R.id.home_tv_credit_time_limit, "field 'tvCreditTimeLimit'");
    view = finder.findRequiredView(source, R.id.home_ll_no_credit, "field 'llNoCredit'");
    target.llNoCredit = (LinearLayout) finder.castView(view, R.id.home_ll_no_credit, "field 'llNoCredit'");
    view = finder.findRequiredView(source, R.id.home_tv_no_credit_str1, "field 'tvNoCreditStr1'");
    target.tvNoCreditStr1 = (TextView) finder.castView(view, R.id.home_tv_no_credit_str1, "field 'tvNoCreditStr1'");
    view = finder.findRequiredView(source, R.id.home_tv_no_credit_str2, "field 'tvNoCreditStr2'");
    target.tvNoCreditStr2 = (TextView) finder.castView(view, R.id.home_tv_no_credit_str2, "field 'tvNoCreditStr2'");
    view = finder.findRequiredView(source, R.id.home_rl_canPay, "field 'rlCanPay'");
    target.rlCanPay = (RelativeLayout) finder.castView(view, R.id.home_rl_canPay, "field 'rlCanPay'");
    view = finder.findRequiredView(source, R.id.home_iv_increase_credit, "field 'ivIncreaseCredit'");
    target.ivIncreaseCredit = (ImageView) finder.castView(view, R.id.home_iv_increase_credit, "field 'ivIncreaseCredit'");
    view = finder.findRequiredView(source, R.id.home_iv_pay, "field 'ivPay'");
    target.ivPay = (ImageView) finder.castView(view, R.id.home_iv_pay, "field 'ivPay'");
    view = finder.findRequiredView(source, R.id.home_iv_calculateExpenses, "field 'ivCalculateExpenses'");
    target.ivCalculateExpenses = (ImageView) finder.castView(view, R.id.home_iv_calculateExpenses, "field 'ivCalculateExpenses'");
    view = finder.findRequiredView(source, R.id.home_ll_call_credit, "field 'llCallCredit'");
    target.llCallCredit = (LinearLayout) finder.castView(view, R.id.home_ll_call_credit, "field 'llCallCredit'");
    view = finder.findRequiredView(source, R.id.home_tv_call_credit, "field 'tvCallCredit'");
    target.tvCallCredit = (TextView) finder.castView(view, R.id.home_tv_call_credit, "field 'tvCallCredit'");
    view = finder.findRequiredView(source, R.id.home_iv_rule, "field 'ivRule'");
    target.ivRule = (ImageView) finder.castView(view, R.id.home_iv_rule, "field 'ivRule'");
    view = finder.findRequiredView(source, R.id.home_tv_no_credit_str3, "field 'tvNoCreditStr3'");
    target.tvNoCreditStr3 = (TextView) finder.castView(view, R.id.home_tv_no_credit_str3, "field 'tvNoCreditStr3'");
    view = finder.findRequiredView(source, R.id.home_tv_no_credit_str4, "field 'tvNoCreditStr4'");
    target.tvNoCreditStr4 = (TextView) finder.castView(view, R.id.home_tv_no_credit_str4, "field 'tvNoCreditStr4'");
    view = finder.findRequiredView(source, R.id.home_tv_try, "field 'tvTry'");
    target.tvTry = (TextView) finder.castView(view, R.id.home_tv_try, "field 'tvTry'");
    view = finder.findRequiredView(source, R.id.home_tv_remain_day, "field 'tvRemainDay'");
    target.tvRemainDay = (TextView) finder.castView(view, R.id.home_tv_remain_day, "field 'tvRemainDay'");
    view = finder.findRequiredView(source, R.id.home_tv_pay_str, "field 'tvPayStr'");
    target.tvPayStr = (TextView) finder.castView(view, R.id.home_tv_pay_str, "field 'tvPayStr'");
    view = finder.findRequiredView(source, R.id.home_iv_cloud1, "field 'ivCloud1'");
    target.ivCloud1 = (ImageView) finder.castView(view, R.id.home_iv_cloud1, "field 'ivCloud1'");
    view = finder.findRequiredView(source, R.id.home_iv_cloud2, "field 'ivCloud2'");
    target.ivCloud2 = (ImageView) finder.castView(view, R.id.home_iv_cloud2, "field 'ivCloud2'");
    view = finder.findRequiredView(source, R.id.home_iv_cloud3, "field 'ivCloud3'");
    target.ivCloud3 = (ImageView) finder.castView(view, R.id.home_iv_cloud3, "field 'ivCloud3'");
    view = finder.findRequiredView(source, R.id.home_iv_cloud4, "field 'ivCloud4'");
    target.ivCloud4 = (ImageView) finder.castView(view, R.id.home_iv_cloud4, "field 'ivCloud4'");
    // mJazzy is the only field of a custom view type. The layout must declare
    // home_viewpager_banner as a JazzyViewPager or a subclass for this cast to pass.
    view = finder.findRequiredView(source, R.id.home_viewpager_banner, "field 'mJazzy'");
    target.mJazzy = (JazzyViewPager) finder.castView(view, R.id.home_viewpager_banner, "field 'mJazzy'");
    view = finder.findRequiredView(source, R.id.home_layout_viewGroup, "field 'group'");
    target.group = (LinearLayout) finder.castView(view, R.id.home_layout_viewGroup, "field 'group'");
    // Bound last. HomeFragment.initData reads its translationY to build the envelope bounce, which
    // needs this assignment to have run.
    view = finder.findRequiredView(source, R.id.iv_red_envelope, "field 'ivRedEnvelope'");
    target.ivRedEnvelope = (ImageView) finder.castView(view, R.id.iv_red_envelope, "field 'ivRedEnvelope'");
  }

  /**
   * Reached through ButterKnife.unbind in HomeFragment.onDestroyView. Dropping every reference
   * lets the old view tree go while the fragment object lives on. Any use of these fields before
   * the next bind sees null.
   */
  @Override
  public void unbind(T target) {
    target.rlHome = null;
    target.layoutMsg = null;
    target.rlTitleBack = null;
    target.llTitleAll = null;
    target.tvTitle = null;
    target.llAlreadyCredit = null;
    target.tvAlreadyCreditStr = null;
    target.tvAvailableAmount = null;
    target.tvCreditTimeLimit = null;
    target.llNoCredit = null;
    target.tvNoCreditStr1 = null;
    target.tvNoCreditStr2 = null;
    target.rlCanPay = null;
    target.ivIncreaseCredit = null;
    target.ivPay = null;
    target.ivCalculateExpenses = null;
    target.llCallCredit = null;
    target.tvCallCredit = null;
    target.ivRule = null;
    target.tvNoCreditStr3 = null;
    target.tvNoCreditStr4 = null;
    target.tvTry = null;
    target.tvRemainDay = null;
    target.tvPayStr = null;
    target.ivCloud1 = null;
    target.ivCloud2 = null;
    target.ivCloud3 = null;
    target.ivCloud4 = null;
    target.mJazzy = null;
    target.group = null;
    target.ivRedEnvelope = null;
  }
}
