/*
 * Wires the success screen's next button: bind finds phoneAuthSuccess_btn_next in the source view,
 * fails if it is absent, casts it and stores it in BtnNext; unbind clears the field.
 */
package com.altevia.kkcredit.applycreditlimit;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PhoneAuthSuccessFragment$$ViewBinder<T extends PhoneAuthSuccessFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.BtnNext = finder.castView(finder.findRequiredView(source, R.id.phoneAuthSuccess_btn_next, "field 'BtnNext'"), R.id.phoneAuthSuccess_btn_next, "field 'BtnNext'");
  }

  @Override public void unbind(T target) {
    target.BtnNext = null;
  }
}
