/*
 * Looks up the two required choice rows by id, casts each to its field type and stores it on the
 * activity, then clears both fields on unbind; a missing id makes findRequiredView fail, naming
 * the quoted field.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class AccountAuthActivity$$ViewBinder<T extends AccountAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_choice_tb, "field 'rlChoiceTb'");
    target.rlChoiceTb = finder.castView(view, R.id.rl_choice_tb, "field 'rlChoiceTb'");
    view = finder.findRequiredView(source, R.id.rl_choice_jd, "field 'rlChoiceJd'");
    target.rlChoiceJd = finder.castView(view, R.id.rl_choice_jd, "field 'rlChoiceJd'");
  }

  @Override public void unbind(T target) {
    target.rlChoiceTb = null;
    target.rlChoiceJd = null;
  }
}
