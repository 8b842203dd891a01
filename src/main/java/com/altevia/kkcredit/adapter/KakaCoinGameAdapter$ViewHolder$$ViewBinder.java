/*
 * Binds the four views of KakaCoinGameAdapter.ViewHolder for ButterKnife. bind finds each id in
 * the source row, casts it to the field's type and stores it, failing with the quoted field name
 * if an id is absent. unbind sets the same four fields to null, and the ids track the holder's
 * @Bind annotations.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

public class KakaCoinGameAdapter$ViewHolder$$ViewBinder<T extends KakaCoinGameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_game_title, "field 'tvGameTitle'");
    target.tvGameTitle = finder.castView(view, R.id.tv_game_title, "field 'tvGameTitle'");
    view = finder.findRequiredView(source, R.id.tv_game_date, "field 'tvGameDate'");
    target.tvGameDate = finder.castView(view, R.id.tv_game_date, "field 'tvGameDate'");
    view = finder.findRequiredView(source, R.id.tv_prize_draw, "field 'tvPrizeDraw'");
    target.tvPrizeDraw = finder.castView(view, R.id.tv_prize_draw, "field 'tvPrizeDraw'");
    // sdv_image is cast to SimpleDraweeView, the view that getView loads the game image into by
    // URI.
    view = finder.findRequiredView(source, R.id.sdv_image, "field 'sdvImage'");
    target.sdvImage = finder.castView(view, R.id.sdv_image, "field 'sdvImage'");
  }

  @Override public void unbind(T target) {
    target.tvGameTitle = null;
    target.tvGameDate = null;
    target.tvPrizeDraw = null;
    target.sdvImage = null;
  }
}
