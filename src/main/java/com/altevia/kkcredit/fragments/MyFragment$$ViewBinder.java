/*
 * Connects a MyFragment's view fields to the views of its layout, and later releases them. bind
 * walks a fixed list of ids, finds each view in the source through the ButterKnife Finder and
 * casts it into the matching field of the target. unbind then sets every one of those fields to
 * null. A field added to bind belongs in unbind too, or it keeps its view after release.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * The type parameter accepts MyFragment and its subclasses, so one binder fills the inherited
 * fields of a subclass as well.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, such as the fragment's root view. Every lookup is
   * required, so a layout that lacks one of these ids makes bind fail at that id instead of
   * leaving the field null. The quoted string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is held only until it is cast into its
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.my_tv_name, "field 'tvName'");
    // castView converts the found view to the field's declared type, here TextView. If the view at
    // my_tv_name has another type, this call fails.
    target.tvName = finder.castView(view, R.id.my_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.my_tv_loginName, "field 'tvLoginName'");
    target.tvLoginName = finder.castView(view, R.id.my_tv_loginName, "field 'tvLoginName'");
    view = finder.findRequiredView(source, R.id.my_tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.my_tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.my_img_gender, "field 'imgGender'");
    target.imgGender = finder.castView(view, R.id.my_img_gender, "field 'imgGender'");
    view = finder.findRequiredView(source, R.id.tv_myframent_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_myframent_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.my_rl_bankCardList, "field 'rlBankCardList'");
    target.rlBankCardList = finder.castView(view, R.id.my_rl_bankCardList, "field 'rlBankCardList'");
    view = finder.findRequiredView(source, R.id.my_rl_updateInfo, "field 'rlUpdateInfo'");
    target.rlUpdateInfo = finder.castView(view, R.id.my_rl_updateInfo, "field 'rlUpdateInfo'");
    view = finder.findRequiredView(source, R.id.my_rl_orderList, "field 'rlOrderList'");
    target.rlOrderList = finder.castView(view, R.id.my_rl_orderList, "field 'rlOrderList'");
    view = finder.findRequiredView(source, R.id.my_rl_message, "field 'rlMessage'");
    target.rlMessage = finder.castView(view, R.id.my_rl_message, "field 'rlMessage'");
    view = finder.findRequiredView(source, R.id.my_rl_about, "field 'rlAbout'");
    target.rlAbout = finder.castView(view, R.id.my_rl_about, "field 'rlAbout'");
    view = finder.findRequiredView(source, R.id.my_rl_feedback, "field 'rlFeedBack'");
    target.rlFeedBack = finder.castView(view, R.id.my_rl_feedback, "field 'rlFeedBack'");
    view = finder.findRequiredView(source, R.id.my_rl_serviceonline, "field 'rlServiceOnLine'");
    target.rlServiceOnLine = finder.castView(view, R.id.my_rl_serviceonline, "field 'rlServiceOnLine'");
    view = finder.findRequiredView(source, R.id.my_rl_creditScore, "field 'rlCreditScore'");
    target.rlCreditScore = finder.castView(view, R.id.my_rl_creditScore, "field 'rlCreditScore'");
    view = finder.findRequiredView(source, R.id.ll_mine_title_exit, "field 'mLlMineTitleExit'");
    // The title-bar exit control is bound as a LinearLayout. MyFragment sends its clicks to the
    // logout dialog.
    target.mLlMineTitleExit = finder.castView(view, R.id.ll_mine_title_exit, "field 'mLlMineTitleExit'");
    view = finder.findRequiredView(source, R.id.tv_mine_kk_coin, "field 'mTvMineKkCoin'");
    target.mTvMineKkCoin = finder.castView(view, R.id.tv_mine_kk_coin, "field 'mTvMineKkCoin'");
    view = finder.findRequiredView(source, R.id.tv_mine_kk_coupon, "field 'mTvMineKkCoupon'");
    target.mTvMineKkCoupon = finder.castView(view, R.id.tv_mine_kk_coupon, "field 'mTvMineKkCoupon'");
    view = finder.findRequiredView(source, R.id.tv_mine_kk_activity, "field 'mTvMineKkActivity'");
    target.mTvMineKkActivity = finder.castView(view, R.id.tv_mine_kk_activity, "field 'mTvMineKkActivity'");
    view = finder.findRequiredView(source, R.id.rl_mine_kk_coins, "field 'mRlMineKkCoins'");
    target.mRlMineKkCoins = finder.castView(view, R.id.rl_mine_kk_coins, "field 'mRlMineKkCoins'");
    view = finder.findRequiredView(source, R.id.rl_mine_coupon, "field 'mRlMineCoupon'");
    target.mRlMineCoupon = finder.castView(view, R.id.rl_mine_coupon, "field 'mRlMineCoupon'");
    view = finder.findRequiredView(source, R.id.rl_mine_activity, "field 'mRlMineActivity'");
    target.mRlMineActivity = finder.castView(view, R.id.rl_mine_activity, "field 'mRlMineActivity'");
    view = finder.findRequiredView(source, R.id.my_online_service, "field 'mMyOnlineService'");
    // The order of the lookups only decides which missing id is reported first.
    target.mMyOnlineService = finder.castView(view, R.id.my_online_service, "field 'mMyOnlineService'");
  }

  /**
   * Clears each of the 21 fields that bind set, so the fragment stops holding views of a destroyed
   * layout. MyFragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvLoginName = null;
    target.tvAmount = null;
    target.imgGender = null;
    target.tvMsg = null;
    target.rlBankCardList = null;
    target.rlUpdateInfo = null;
    target.rlOrderList = null;
    target.rlMessage = null;
    target.rlAbout = null;
    target.rlFeedBack = null;
    target.rlServiceOnLine = null;
    target.rlCreditScore = null;
    target.mLlMineTitleExit = null;
    target.mTvMineKkCoin = null;
    target.mTvMineKkCoupon = null;
    target.mTvMineKkActivity = null;
    target.mRlMineKkCoins = null;
    target.mRlMineCoupon = null;
    target.mRlMineActivity = null;
    target.mMyOnlineService = null;
  }
}
