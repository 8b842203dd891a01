/*
 * Binds the seven views of EmailImportBillActivity's layout to the activity's fields by resource
 * id, and clears them again in unbind. bind looks up each view in source with findRequiredView,
 * then casts it to the field's type with castView; unbind sets the same seven fields to null.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class EmailImportBillActivity$$ViewBinder<T extends EmailImportBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field needs a view with its id in source. The quoted description names the field when the
   * lookup or the cast fails, so the error points at the field rather than only at the id.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused. Each lookup's result is cast and stored in the target before
    // the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.email_import_iv_isAutoReceiving, "field 'email_import_iv_isAutoReceiving'");
    target.email_import_iv_isAutoReceiving = finder.castView(view, R.id.email_import_iv_isAutoReceiving, "field 'email_import_iv_isAutoReceiving'");
    view = finder.findRequiredView(source, R.id.email_import_iv_isAutoImport, "field 'email_import_iv_isAutoImport'");
    target.email_import_iv_isAutoImport = finder.castView(view, R.id.email_import_iv_isAutoImport, "field 'email_import_iv_isAutoImport'");
    view = finder.findRequiredView(source, R.id.email_import_act_emailAddress, "field 'email_import_act_emailAddress'");
    target.email_import_act_emailAddress = finder.castView(view, R.id.email_import_act_emailAddress, "field 'email_import_act_emailAddress'");
    view = finder.findRequiredView(source, R.id.email_import_edt_emailPwd, "field 'email_import_edt_emailPwd'");
    target.email_import_edt_emailPwd = finder.castView(view, R.id.email_import_edt_emailPwd, "field 'email_import_edt_emailPwd'");
    view = finder.findRequiredView(source, R.id.email_import_edt_singlePwd, "field 'email_import_edt_singlePwd'");
    target.email_import_edt_singlePwd = finder.castView(view, R.id.email_import_edt_singlePwd, "field 'email_import_edt_singlePwd'");
    view = finder.findRequiredView(source, R.id.btn_manual_add_card, "field 'btn_manual_add_card'");
    target.btn_manual_add_card = finder.castView(view, R.id.btn_manual_add_card, "field 'btn_manual_add_card'");
    view = finder.findRequiredView(source, R.id.btn_begin_import, "field 'btn_begin_import'");
    target.btn_begin_import = finder.castView(view, R.id.btn_begin_import, "field 'btn_begin_import'");
  }

  /**
   * Nulls exactly the fields that bind set, so after unbind the activity holds no references into
   * its view hierarchy. Any later use of these fields gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.email_import_iv_isAutoReceiving = null;
    target.email_import_iv_isAutoImport = null;
    target.email_import_act_emailAddress = null;
    target.email_import_edt_emailPwd = null;
    target.email_import_edt_singlePwd = null;
    target.btn_manual_add_card = null;
    target.btn_begin_import = null;
  }
}
