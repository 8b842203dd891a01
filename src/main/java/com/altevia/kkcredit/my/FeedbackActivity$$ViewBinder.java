/*
 * Connects the feedback screen's two views to FeedbackActivity. bind looks each id up in the
 * source, casts it and stores it in its field. unbind sets both fields back to null so the
 * activity no longer holds the views.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is what its error message reports.
    view = finder.findRequiredView(source, R.id.about_feedback_edt_describe, "field 'edtDescribe'");
    target.edtDescribe = finder.castView(view, R.id.about_feedback_edt_describe, "field 'edtDescribe'");
    view = finder.findRequiredView(source, R.id.about_feedback_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.about_feedback_btn_submit, "field 'btnSubmit'");
  }

  @Override
  public void unbind(T target) {
    target.edtDescribe = null;
    target.btnSubmit = null;
  }
}
