/*
 * Connects the eight @Bind fields of JingdongAuthActivity to the views in its inflated layout, and
 * later releases them. bind looks up each id with findRequiredView and casts the view to the
 * field's declared type with castView. unbind sets the same eight fields back to null. The quoted
 * field names only serve to describe a view in the error raised when a lookup fails.
 */
package com.altevia.kkcredit.business;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class JingdongAuthActivity$$ViewBinder<T extends com.altevia.kkcredit.business.JingdongAuthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout that lacks any of these ids fails
    // here instead of leaving a null field. The pairs run in field order, and each pair reuses the
    // local view.
    view = finder.findRequiredView(source, R.id.jd_auth_edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.jd_auth_edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.jd_auth_edt_id, "field 'edtId'");
    target.edtId = finder.castView(view, R.id.jd_auth_edt_id, "field 'edtId'");
    view = finder.findRequiredView(source, R.id.jd_auth_edt_account, "field 'edtAccount'");
    target.edtAccount = finder.castView(view, R.id.jd_auth_edt_account, "field 'edtAccount'");
    view = finder.findRequiredView(source, R.id.jd_auth_edt_password, "field 'edtPassWord'");
    target.edtPassWord = finder.castView(view, R.id.jd_auth_edt_password, "field 'edtPassWord'");
    view = finder.findRequiredView(source, R.id.jd_auth_edt_vertification_code, "field 'edtVertificationCode'");
    target.edtVertificationCode = finder.castView(view, R.id.jd_auth_edt_vertification_code, "field 'edtVertificationCode'");
    view = finder.findRequiredView(source, R.id.jd_auth_rl_vertification_code, "field 'rlVertificationCode'");
    target.rlVertificationCode = finder.castView(view, R.id.jd_auth_rl_vertification_code, "field 'rlVertificationCode'");
    view = finder.findRequiredView(source, R.id.jd_auth_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.jd_auth_btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.img_vertificationCode, "field 'imgVertificationCode'");
    target.imgVertificationCode = finder.castView(view, R.id.img_vertificationCode, "field 'imgVertificationCode'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field lets the activity drop its references to the view tree.
    target.edtName = null;
    target.edtId = null;
    target.edtAccount = null;
    target.edtPassWord = null;
    target.edtVertificationCode = null;
    target.rlVertificationCode = null;
    target.btnSubmit = null;
    target.imgVertificationCode = null;
  }
}
