/*
 * Wires the nine views of FAQAdapter.ViewHolder for ButterKnife. bind looks up each id in the
 * source row, casting the seven typed views to their field types and storing the two dividers,
 * lineOne and lineTwo, as plain View without a cast. unbind clears all nine fields, and the ids
 * and fields here mirror the @Bind annotations on the holder.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class FAQAdapter$ViewHolder$$ViewBinder<T extends FAQAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if about_faq_item lacks the id, naming the field in the
    // error.
    view = finder.findRequiredView(source, R.id.about_fag_img_question, "field 'imgQuestion'");
    target.imgQuestion = finder.castView(view, R.id.about_fag_img_question, "field 'imgQuestion'");
    view = finder.findRequiredView(source, R.id.about_fag_tv_question, "field 'tvQuestion'");
    target.tvQuestion = finder.castView(view, R.id.about_fag_tv_question, "field 'tvQuestion'");
    view = finder.findRequiredView(source, R.id.about_fag_img_arrow, "field 'imgArrow'");
    target.imgArrow = finder.castView(view, R.id.about_fag_img_arrow, "field 'imgArrow'");
    view = finder.findRequiredView(source, R.id.about_fag_rl_question, "field 'rlQuestion'");
    target.rlQuestion = finder.castView(view, R.id.about_fag_rl_question, "field 'rlQuestion'");
    view = finder.findRequiredView(source, R.id.about_fag_img_answer, "field 'imgAnswer'");
    target.imgAnswer = finder.castView(view, R.id.about_fag_img_answer, "field 'imgAnswer'");
    view = finder.findRequiredView(source, R.id.about_fag_tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.about_fag_tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.about_fag_rl_answer, "field 'rlAnswer'");
    target.rlAnswer = finder.castView(view, R.id.about_fag_rl_answer, "field 'rlAnswer'");
    // The divider fields are declared as View, so the found view is assigned directly and any
    // widget type in the layout is accepted.
    view = finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineOne = view;
    view = finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineTwo = view;
  }

  /**
   * Clearing the references means the holder no longer keeps the row's views reachable.
   */
  @Override public void unbind(T target) {
    target.imgQuestion = null;
    target.tvQuestion = null;
    target.imgArrow = null;
    target.rlQuestion = null;
    target.imgAnswer = null;
    target.tvAnswer = null;
    target.rlAnswer = null;
    target.lineOne = null;
    target.lineTwo = null;
  }
}
