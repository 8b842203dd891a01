/*
 * Connects CreditLoginFragment's six view fields to its layout, and later disconnects them. bind
 * looks up each view by resource id through the Finder, casts it, and assigns it; unbind sets the
 * same six fields back to null.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

public class CreditLoginFragment$$ViewBinder<T extends com.altevia.kkcredit.myservice.CreditLoginFragment> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws when the id is absent from source, and the description string names
   * the field in that error. castView then checks the view against the field's type. A layout that
   * drops or retypes one of these views therefore fails here, at binding time.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.edt_credit_login_username, "field 'edtCreditLoginUsername'"), R.id.edt_credit_login_username, "field 'edtCreditLoginUsername'");
    target.edtCreditLoginUsername = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.edt_credit_login_pwd, "field 'edtCreditLoginPwd'"), R.id.edt_credit_login_pwd, "field 'edtCreditLoginPwd'");
    target.edtCreditLoginPwd = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.edt_credit_login_security_code, "field 'edtCreditLoginSecurityCode'"), R.id.edt_credit_login_security_code, "field 'edtCreditLoginSecurityCode'");
    target.edtCreditLoginSecurityCode = (EditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.sdv_credit_login_security_code, "field 'sdvCreditLoginSecurityCode'"), R.id.sdv_credit_login_security_code, "field 'sdvCreditLoginSecurityCode'");
    target.sdvCreditLoginSecurityCode = (SimpleDraweeView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.btn_credit_login_authorize, "field 'btnCreditLoginAuthorize'"), R.id.btn_credit_login_authorize, "field 'btnCreditLoginAuthorize'");
    target.btnCreditLoginAuthorize = (Button) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.tv_credit_login_register, "field 'tvCredtiLoginRegister'"), R.id.tv_credit_login_register, "field 'tvCredtiLoginRegister'");
    target.tvCredtiLoginRegister = (TextView) view;
  }

  /**
   * Every field assigned in bind is cleared, so the fragment holds no views after this call. The
   * fields must not be read again until bind runs.
   */
  @Override public void unbind(T target) {
    target.edtCreditLoginUsername = null;
    target.edtCreditLoginPwd = null;
    target.edtCreditLoginSecurityCode = null;
    target.sdvCreditLoginSecurityCode = null;
    target.btnCreditLoginAuthorize = null;
    target.tvCredtiLoginRegister = null;
  }
}
