/*
 * Connects RegisterActivity's annotated view fields to the views of its inflated layout and later
 * releases them. ButterKnife.bind in the activity's onCreate reaches bind, which looks each view
 * up by its resource id and casts it to the field's declared type. ButterKnife.unbind in onDestroy
 * reaches unbind, which clears every field. The two methods cover the same twelve fields, so a
 * field added to one must be added to the other.
 */
package com.altevia.kkcredit.register;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the finder searches, here the activity itself. Each findRequiredView call
   * throws an error naming the quoted field when the id is absent from the layout, so a layout
   * missing any of these ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_edit_verificationCode, "field 'registerEditVerificationCode'");
    // castView checks the found view against the field's type, so a layout that gives this id to a
    // different widget class fails here rather than at first use.
    target.registerEditVerificationCode = finder.castView(view, R.id.register_edit_verificationCode, "field 'registerEditVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_btn_getVerificationCode, "field 'registerBtnGetVerificationCode'");
    target.registerBtnGetVerificationCode = finder.castView(view, R.id.register_btn_getVerificationCode, "field 'registerBtnGetVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'registerEditPassword'");
    target.registerEditPassword = finder.castView(view, R.id.register_edit_password, "field 'registerEditPassword'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view = finder.findRequiredView(source, R.id.register_tv_login, "field 'registerTvLogin'");
    target.registerTvLogin = finder.castView(view, R.id.register_tv_login, "field 'registerTvLogin'");
    view = finder.findRequiredView(source, R.id.register_img_logo, "field 'registerImgLogo'");
    target.registerImgLogo = finder.castView(view, R.id.register_img_logo, "field 'registerImgLogo'");
    view = finder.findRequiredView(source, R.id.register_edt_username, "field 'registerEdtUsername'");
    target.registerEdtUsername = finder.castView(view, R.id.register_edt_username, "field 'registerEdtUsername'");
    view = finder.findRequiredView(source, R.id.register_cb_agreement, "field 'registerCbAgreement'");
    target.registerCbAgreement = finder.castView(view, R.id.register_cb_agreement, "field 'registerCbAgreement'");
    view = finder.findRequiredView(source, R.id.register_txt_agreementLabel, "field 'registerTxtAgreementLabel'");
    target.registerTxtAgreementLabel = finder.castView(view, R.id.register_txt_agreementLabel, "field 'registerTxtAgreementLabel'");
    view = finder.findRequiredView(source, R.id.register_txt_agreement, "field 'registerTxtAgreement'");
    target.registerTxtAgreement = finder.castView(view, R.id.register_txt_agreement, "field 'registerTxtAgreement'");
    view = finder.findRequiredView(source, R.id.register_img_eye, "field 'registerImgEye'");
    target.registerImgEye = finder.castView(view, R.id.register_img_eye, "field 'registerImgEye'");
    view = finder.findRequiredView(source, R.id.register_ll_eye, "field 'registerLlEye'");
    target.registerLlEye = finder.castView(view, R.id.register_ll_eye, "field 'registerLlEye'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the destroyed activity's references to its view tree; code that
    // touches these fields afterwards sees null.
    target.registerEditVerificationCode = null;
    target.registerBtnGetVerificationCode = null;
    target.registerEditPassword = null;
    target.registerBtnRegister = null;
    target.registerTvLogin = null;
    target.registerImgLogo = null;
    target.registerEdtUsername = null;
    target.registerCbAgreement = null;
    target.registerTxtAgreementLabel = null;
    target.registerTxtAgreement = null;
    target.registerImgEye = null;
    target.registerLlEye = null;
  }
}
