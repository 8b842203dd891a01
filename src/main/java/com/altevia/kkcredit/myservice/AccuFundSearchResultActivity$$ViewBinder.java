/*
 * Connects the fields of the accumulation fund result screen to views in its inflated layout, and
 * clears them again. bind goes through sixteen resource ids in order. For each one it looks up the
 * view inside source and casts it into the target field that has the same description. unbind then
 * sets those same sixteen fields to null. Both methods cover the same set of fields, so a field
 * added to one must also be added to the other.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * T is bounded to the activity so each assignment below can write the activity's package-visible
 * fields directly.
 */
public class AccuFundSearchResultActivity$$ViewBinder<T extends AccuFundSearchResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and the quoted field name goes into
   * its message. castView throws when the found view is not the field's type. So a layout that
   * drops or retypes any of these ids fails here at bind time, not later with a null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup. Each pair of lines must name the same id
    // twice: once to find the view and once for the cast.
    view = finder.findRequiredView(source, R.id.title_accfundloginresult, "field 'titlebarLl'");
    target.titlebarLl = finder.castView(view, R.id.title_accfundloginresult, "field 'titlebarLl'");
    view = finder.findRequiredView(source, R.id.tv_accfund_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_accfund_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.rl_personalaccount, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rl_personalaccount, "field 'rlAccount'");
    view = finder.findRequiredView(source, R.id.tv_accfund_monthPayment, "field 'tvMonthPayment'");
    target.tvMonthPayment = finder.castView(view, R.id.tv_accfund_monthPayment, "field 'tvMonthPayment'");
    view = finder.findRequiredView(source, R.id.tv_accfund_runningMoths, "field 'tvRunningMonths'");
    target.tvRunningMonths = finder.castView(view, R.id.tv_accfund_runningMoths, "field 'tvRunningMonths'");
    view = finder.findRequiredView(source, R.id.tv_accfund_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_accfund_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_accfund_company, "field 'tvCompany'");
    target.tvCompany = finder.castView(view, R.id.tv_accfund_company, "field 'tvCompany'");
    view = finder.findRequiredView(source, R.id.tv_accfund_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_accfund_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_accfund_targetdate, "field 'tvTargetdate'");
    target.tvTargetdate = finder.castView(view, R.id.tv_accfund_targetdate, "field 'tvTargetdate'");
    view = finder.findRequiredView(source, R.id.tv_accfund_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_accfund_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_accfund_details, "field 'llDetails'");
    target.llDetails = finder.castView(view, R.id.ll_accfund_details, "field 'llDetails'");
    view = finder.findRequiredView(source, R.id.img_accfund_refresh, "field 'imgRefresh'");
    target.imgRefresh = finder.castView(view, R.id.img_accfund_refresh, "field 'imgRefresh'");
    view = finder.findRequiredView(source, R.id.img_accfund_right, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.img_accfund_right, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llheader'");
    target.llheader = finder.castView(view, R.id.ll_header, "field 'llheader'");
    view = finder.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh'");
    target.llRefresh = finder.castView(view, R.id.ll_refresh, "field 'llRefresh'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight'");
    target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
  }

  /**
   * Only drops the references. Listeners set on these views elsewhere are left as they are.
   */
  @Override public void unbind(T target) {
    target.titlebarLl = null;
    target.tvBalance = null;
    target.rlAccount = null;
    target.tvMonthPayment = null;
    target.tvRunningMonths = null;
    target.tvTime = null;
    target.tvCompany = null;
    target.tvDate = null;
    target.tvTargetdate = null;
    target.tvMoney = null;
    target.llDetails = null;
    target.imgRefresh = null;
    target.imgRight = null;
    target.llheader = null;
    target.llRefresh = null;
    target.rlRight = null;
  }
}
