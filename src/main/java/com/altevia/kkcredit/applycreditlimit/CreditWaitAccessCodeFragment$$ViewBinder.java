/*
 * Looks up each view the wait-for-query-code fragment needs in a layout by resource id, casts it
 * to its field's type and stores it on the fragment, then clears those fields on unbind. bind must
 * run on the inflated layout before the fragment touches any of the six fields.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

public class CreditWaitAccessCodeFragment$$ViewBinder<T extends CreditWaitAccessCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, and castView
    // fails if the view is not of the field's type, so a layout change shows up at bind time
    // rather than as a later null.
    view = finder.findRequiredView(source, R.id.btn_credit_wait_submit, "field 'btnCreditWaitSubmit'");
    target.btnCreditWaitSubmit = finder.castView(view, R.id.btn_credit_wait_submit, "field 'btnCreditWaitSubmit'");
    view = finder.findRequiredView(source, R.id.sdv_credit_wait_security_code, "field 'sdvCreditGetSecurityCode'");
    target.sdvCreditGetSecurityCode = finder.castView(view, R.id.sdv_credit_wait_security_code, "field 'sdvCreditGetSecurityCode'");
    view = finder.findRequiredView(source, R.id.edt_credit_wait_access_code, "field 'edtCreditWaitAccessCode'");
    target.edtCreditWaitAccessCode = finder.castView(view, R.id.edt_credit_wait_access_code, "field 'edtCreditWaitAccessCode'");
    view = finder.findRequiredView(source, R.id.edt_credit_wait_security_code, "field 'edtCreditWaitSecurityCode'");
    target.edtCreditWaitSecurityCode = finder.castView(view, R.id.edt_credit_wait_security_code, "field 'edtCreditWaitSecurityCode'");
    view = finder.findRequiredView(source, R.id.tv_credit_wait_reacquire, "field 'tvCreditWaitReacquire'");
    target.tvCreditWaitReacquire = finder.castView(view, R.id.tv_credit_wait_reacquire, "field 'tvCreditWaitReacquire'");
    view = finder.findRequiredView(source, R.id.tv_notice_success, "field 'tvNoticeSuccess'");
    target.tvNoticeSuccess = finder.castView(view, R.id.tv_notice_success, "field 'tvNoticeSuccess'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the destroyed view hierarchy be released while the fragment object
    // lives on.
    target.btnCreditWaitSubmit = null;
    target.sdvCreditGetSecurityCode = null;
    target.edtCreditWaitAccessCode = null;
    target.edtCreditWaitSecurityCode = null;
    target.tvCreditWaitReacquire = null;
    target.tvNoticeSuccess = null;
  }
}
