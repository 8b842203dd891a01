/*
 * Binds the three view fields of the account-authorization waiting screen: the way icon, the way
 * label and the animation view. bind fetches each required view by id and casts it to the field's
 * type, and unbind nulls the same three fields.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class IsCanupActivity$$ViewBinder<T extends com.altevia.kkcredit.business.IsCanupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout lacking this id fails here rather than leaving ivAuthWay null.
    view = finder.findRequiredView(source, R.id.iv_auth_way, "field 'ivAuthWay'");
    target.ivAuthWay = (ImageView) finder.castView(view, R.id.iv_auth_way, "field 'ivAuthWay'");
    view = finder.findRequiredView(source, R.id.tv_auth_way, "field 'tvAuthWay'");
    target.tvAuthWay = (TextView) finder.castView(view, R.id.tv_auth_way, "field 'tvAuthWay'");
    view = finder.findRequiredView(source, R.id.iv_animation, "field 'ivAnimation'");
    target.ivAnimation = (ImageView) finder.castView(view, R.id.iv_animation, "field 'ivAnimation'");
  }

  @Override
  public void unbind(T target) {
    target.ivAuthWay = null;
    target.tvAuthWay = null;
    target.ivAnimation = null;
  }
}
