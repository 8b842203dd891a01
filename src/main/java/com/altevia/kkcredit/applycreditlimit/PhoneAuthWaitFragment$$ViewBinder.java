/*
 * Binds the wait screen's next button and refresh text view from the source view into the
 * fragment's fields, and unbind sets both back to null so the fragment holds no views after
 * teardown.
 */
package com.altevia.kkcredit.applycreditlimit;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PhoneAuthWaitFragment$$ViewBinder<T extends PhoneAuthWaitFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, and a layout missing wait_btn_next or wait_txt_refresh fails at bind
   * time.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.waitBtnNext = finder.castView(finder.findRequiredView(source, R.id.wait_btn_next, "field 'waitBtnNext'"), R.id.wait_btn_next, "field 'waitBtnNext'");
    target.waitTxtRefresh = finder.castView(finder.findRequiredView(source, R.id.wait_txt_refresh, "field 'waitTxtRefresh'"), R.id.wait_txt_refresh, "field 'waitTxtRefresh'");
  }

  @Override public void unbind(T target) {
    target.waitBtnNext = null;
    target.waitTxtRefresh = null;
  }
}
