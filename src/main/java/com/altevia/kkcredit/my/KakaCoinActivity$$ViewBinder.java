/*
 * Connects every KakaCoinActivity view field to its layout view and releases them again. bind
 * looks up each id in the source, fails if it is missing, casts the view to the field's type and
 * assigns it. unbind nulls the same thirteen fields. The fields fall into three groups: the shared
 * title bar, the coin balance figures, and the deduction panel with its game list and empty-state
 * views.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class KakaCoinActivity$$ViewBinder<T extends KakaCoinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar views come from ids shared with other screens (titlebar_*), so the layout must
    // include that title bar for binding to succeed.
    view = finder.findRequiredView(source, R.id.titlebar_ll, "field 'llTitleAll'");
    target.llTitleAll = finder.castView(view, R.id.titlebar_ll, "field 'llTitleAll'");
    view = finder.findRequiredView(source, R.id.titlebar_iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.titlebar_iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.titlebar_txt_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.titlebar_txt_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.titlebar_iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.titlebar_iv_right, "field 'ivRight'");
    // These three text views receive the combined balance and its gold and silver parts from
    // updateViews.
    view = finder.findRequiredView(source, R.id.kakacoin_tv_amount, "field 'tvAmount'");
    target.tvAmount = finder.castView(view, R.id.kakacoin_tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.kakacoin_tv_gold_count, "field 'tvGoldCount'");
    target.tvGoldCount = finder.castView(view, R.id.kakacoin_tv_gold_count, "field 'tvGoldCount'");
    view = finder.findRequiredView(source, R.id.kakacoin_tv_silver_count, "field 'tvSilverCount'");
    target.tvSilverCount = finder.castView(view, R.id.kakacoin_tv_silver_count, "field 'tvSilverCount'");
    // The deduction text, the game list and the two no-game views are switched between the list
    // state and the empty state by updateViews.
    view = finder.findRequiredView(source, R.id.kakacoin_tv_deduction, "field 'tvDeduction'");
    target.tvDeduction = finder.castView(view, R.id.kakacoin_tv_deduction, "field 'tvDeduction'");
    view = finder.findRequiredView(source, R.id.kakacoin_lv_game, "field 'lvGame'");
    target.lvGame = finder.castView(view, R.id.kakacoin_lv_game, "field 'lvGame'");
    view = finder.findRequiredView(source, R.id.kakacoin_iv_no_game, "field 'ivNoGame'");
    target.ivNoGame = finder.castView(view, R.id.kakacoin_iv_no_game, "field 'ivNoGame'");
    view = finder.findRequiredView(source, R.id.kakacoin_tv_no_game, "field 'tvNoGame'");
    target.tvNoGame = finder.castView(view, R.id.kakacoin_tv_no_game, "field 'tvNoGame'");
    view = finder.findRequiredView(source, R.id.kakacoin_rl_deduction, "field 'rlDeduction'");
    target.rlDeduction = finder.castView(view, R.id.kakacoin_rl_deduction, "field 'rlDeduction'");
    view = finder.findRequiredView(source, R.id.kakacoin_rl_game, "field 'rlGame'");
    target.rlGame = finder.castView(view, R.id.kakacoin_rl_game, "field 'rlGame'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a field added to bind needs a matching line
    // here.
    target.llTitleAll = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvAmount = null;
    target.tvGoldCount = null;
    target.tvSilverCount = null;
    target.tvDeduction = null;
    target.lvGame = null;
    target.ivNoGame = null;
    target.tvNoGame = null;
    target.rlDeduction = null;
    target.rlGame = null;
  }
}
