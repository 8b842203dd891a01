/*
 * Binds and releases the three views of EducationAdapter.ViewHolder for ButterKnife. bind finds
 * each id in the source row and casts it to the field type, failing with the quoted field name
 * when an id is missing, and unbind nulls the fields again.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class EducationAdapter$ViewHolder$$ViewBinder<T extends EducationAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.education_tv_name, "field 'TvName'");
    target.TvName = finder.castView(view, R.id.education_tv_name, "field 'TvName'");
    view = finder.findRequiredView(source, R.id.education_Img_tick, "field 'ImgTick'");
    target.ImgTick = finder.castView(view, R.id.education_Img_tick, "field 'ImgTick'");
    // The clickable row container, education_rv, is stored in the field item, which getView gives
    // a click listener.
    view = finder.findRequiredView(source, R.id.education_rv, "field 'item'");
    target.item = finder.castView(view, R.id.education_rv, "field 'item'");
  }

  @Override public void unbind(T target) {
    target.TvName = null;
    target.ImgTick = null;
    target.item = null;
  }
}
