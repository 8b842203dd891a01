/*
 * Connects the credit-login fragment's eight annotated fields to the views in its inflated layout,
 * and disconnects them again. In bind, each view is looked up by its resource id and cast to the
 * type of its field. In unbind, the same fields are set to null so the fragment holds no views
 * once its layout is gone. The fragment triggers bind through ButterKnife.bind in onCreateView and
 * unbind in onDestroyView.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditActivationFragment$$ViewBinder<T extends CreditActivationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a required view, then casts it. The quoted field description is
    // passed to both calls, so a missing id or a wrong view type produces an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.edt_credit_login_username, "field 'edtCreditLoginUsername'");
    target.edtCreditLoginUsername = finder.castView(view, R.id.edt_credit_login_username, "field 'edtCreditLoginUsername'");
    view = finder.findRequiredView(source, R.id.edt_credit_login_pwd, "field 'edtCreditLoginPwd'");
    target.edtCreditLoginPwd = finder.castView(view, R.id.edt_credit_login_pwd, "field 'edtCreditLoginPwd'");
    view = finder.findRequiredView(source, R.id.edt_credit_login_security_code, "field 'edtCreditLoginSecurityCode'");
    target.edtCreditLoginSecurityCode = finder.castView(view, R.id.edt_credit_login_security_code, "field 'edtCreditLoginSecurityCode'");
    view = finder.findRequiredView(source, R.id.sdv_credit_login_security_code, "field 'sdvCreditLoginSecurityCode'");
    target.sdvCreditLoginSecurityCode = finder.castView(view, R.id.sdv_credit_login_security_code, "field 'sdvCreditLoginSecurityCode'");
    view = finder.findRequiredView(source, R.id.btn_credit_login_authorize, "field 'btnCreditLoginAuthorize'");
    target.btnCreditLoginAuthorize = finder.castView(view, R.id.btn_credit_login_authorize, "field 'btnCreditLoginAuthorize'");
    view = finder.findRequiredView(source, R.id.ll_credit_login_register, "field 'llCreditLoginRegister'");
    target.llCreditLoginRegister = finder.castView(view, R.id.ll_credit_login_register, "field 'llCreditLoginRegister'");
    view = finder.findRequiredView(source, R.id.tv_credit_login_not_enable, "field 'tvCreditLoginNotEnable'");
    target.tvCreditLoginNotEnable = finder.castView(view, R.id.tv_credit_login_not_enable, "field 'tvCreditLoginNotEnable'");
    view = finder.findRequiredView(source, R.id.ll_credit_login_not_enable, "field 'llCreditLoginNotEnable'");
    target.llCreditLoginNotEnable = finder.castView(view, R.id.ll_credit_login_not_enable, "field 'llCreditLoginNotEnable'");
  }

  /**
   * The fields cleared here must match the fields set in bind; a field added to one method needs
   * its matching line in the other.
   */
  @Override public void unbind(T target) {
    target.edtCreditLoginUsername = null;
    target.edtCreditLoginPwd = null;
    target.edtCreditLoginSecurityCode = null;
    target.sdvCreditLoginSecurityCode = null;
    target.btnCreditLoginAuthorize = null;
    target.llCreditLoginRegister = null;
    target.tvCreditLoginNotEnable = null;
    target.llCreditLoginNotEnable = null;
  }
}
