/*
 * Looks up each of the SMS-code screen's views by id in the source view, casts it to its field's
 * type and stores it on the fragment; unbind nulls those same fields.
 */
package com.altevia.kkcredit.applycreditlimit;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class PhoneCodeFragment$$ViewBinder<T extends PhoneCodeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here at bind time rather
   * than leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.codeTxtTips = finder.castView(finder.findRequiredView(source, R.id.code_txt_tips, "field 'codeTxtTips'"), R.id.code_txt_tips, "field 'codeTxtTips'");
    target.codeTxtCode = finder.castView(finder.findRequiredView(source, R.id.code_txt_code, "field 'codeTxtCode'"), R.id.code_txt_code, "field 'codeTxtCode'");
    target.codeBtnGet = finder.castView(finder.findRequiredView(source, R.id.code_btn_get, "field 'codeBtnGet'"), R.id.code_btn_get, "field 'codeBtnGet'");
    target.codeEdtCode = finder.castView(finder.findRequiredView(source, R.id.code_edt_code, "field 'codeEdtCode'"), R.id.code_edt_code, "field 'codeEdtCode'");
    target.codeBtnOk = finder.castView(finder.findRequiredView(source, R.id.code_btn_ok, "field 'codeBtnOk'"), R.id.code_btn_ok, "field 'codeBtnOk'");
  }

  /**
   * Clearing the references lets the destroyed view hierarchy be collected while the fragment
   * instance lives on.
   */
  @Override public void unbind(T target) {
    target.codeTxtTips = null;
    target.codeTxtCode = null;
    target.codeBtnGet = null;
    target.codeEdtCode = null;
    target.codeBtnOk = null;
  }
}
