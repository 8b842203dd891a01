package com.altevia.kkcredit.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_edit_verificationCode, "field 'registerEditVerificationCode'");
    target.registerEditVerificationCode = (EditText) finder.castView(view, R.id.register_edit_verificationCode, "field 'registerEditVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_btn_getVerificationCode, "field 'registerBtnGetVerificationCode'");
    target.registerBtnGetVerificationCode = (Button) finder.castView(view, R.id.register_btn_getVerificationCode, "field 'registerBtnGetVerificationCode'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'registerEditPassword'");
    target.registerEditPassword = (EditText) finder.castView(view, R.id.register_edit_password, "field 'registerEditPassword'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister'");
    target.registerBtnRegister = (Button) finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view = finder.findRequiredView(source, R.id.register_tv_login, "field 'registerTvLogin'");
    target.registerTvLogin = (TextView) finder.castView(view, R.id.register_tv_login, "field 'registerTvLogin'");
    view = finder.findRequiredView(source, R.id.register_img_logo, "field 'registerImgLogo'");
    target.registerImgLogo = (ImageView) finder.castView(view, R.id.register_img_logo, "field 'registerImgLogo'");
    view = finder.findRequiredView(source, R.id.register_edt_username, "field 'registerEdtUsername'");
    target.registerEdtUsername = (EditText) finder.castView(view, R.id.register_edt_username, "field 'registerEdtUsername'");
    view = finder.findRequiredView(source, R.id.register_cb_agreement, "field 'registerCbAgreement'");
    target.registerCbAgreement = (CheckBox) finder.castView(view, R.id.register_cb_agreement, "field 'registerCbAgreement'");
    view = finder.findRequiredView(source, R.id.register_txt_agreementLabel, "field 'registerTxtAgreementLabel'");
    target.registerTxtAgreementLabel = (TextView) finder.castView(view, R.id.register_txt_agreementLabel, "field 'registerTxtAgreementLabel'");
    view = finder.findRequiredView(source, R.id.register_txt_agreement, "field 'registerTxtAgreement'");
    target.registerTxtAgreement = (TextView) finder.castView(view, R.id.register_txt_agreement, "field 'registerTxtAgreement'");
    view = finder.findRequiredView(source, R.id.register_img_eye, "field 'registerImgEye'");
    target.registerImgEye = (ImageView) finder.castView(view, R.id.register_img_eye, "field 'registerImgEye'");
    view = finder.findRequiredView(source, R.id.register_ll_eye, "field 'registerLlEye'");
    target.registerLlEye = (RelativeLayout) finder.castView(view, R.id.register_ll_eye, "field 'registerLlEye'");
  }

  @Override public void unbind(T target) {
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
