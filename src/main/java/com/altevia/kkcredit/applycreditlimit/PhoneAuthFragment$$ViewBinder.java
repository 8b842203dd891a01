/*
 * Wires a PhoneAuthFragment's sixteen annotated view fields to views in an inflated layout and
 * later clears them. bind looks up each id through the Finder, casts the result to the field's
 * declared type and stores it on the target. unbind sets the same sixteen fields back to null. The
 * two methods must stay in step: a field added to one needs a matching line in the other.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * T is bounded by PhoneAuthFragment, whose fields carry no access modifier, so this class in the
 * same package can assign them directly.
 */
public class PhoneAuthFragment$$ViewBinder<T extends PhoneAuthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each view, findRequiredView fails with an error naming the field from the description
   * string if the id is absent from source. castView then converts the View to the field's type. A
   * layout missing any of these ids, or holding a view of another type, stops binding at that
   * field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found.
    View view;
    view = finder.findRequiredView(source, R.id.auth_img_info, "field 'authImgInfo'");
    target.authImgInfo = finder.castView(view, R.id.auth_img_info, "field 'authImgInfo'");
    view = finder.findRequiredView(source, R.id.auth_txt_phoneNum, "field 'authTxtPhoneNum'");
    target.authTxtPhoneNum = finder.castView(view, R.id.auth_txt_phoneNum, "field 'authTxtPhoneNum'");
    view = finder.findRequiredView(source, R.id.auth_edt_phoneNum, "field 'authEdtPhoneNum'");
    target.authEdtPhoneNum = finder.castView(view, R.id.auth_edt_phoneNum, "field 'authEdtPhoneNum'");
    view = finder.findRequiredView(source, R.id.auth_txt_pwd, "field 'authTxtPwd'");
    target.authTxtPwd = finder.castView(view, R.id.auth_txt_pwd, "field 'authTxtPwd'");
    view = finder.findRequiredView(source, R.id.auth_edt_pwd, "field 'authEdtPwd'");
    target.authEdtPwd = finder.castView(view, R.id.auth_edt_pwd, "field 'authEdtPwd'");
    view = finder.findRequiredView(source, R.id.auth_btn_submit, "field 'authBtnSubmit'");
    target.authBtnSubmit = finder.castView(view, R.id.auth_btn_submit, "field 'authBtnSubmit'");
    view = finder.findRequiredView(source, R.id.auth_txt_forget, "field 'authTxtForget'");
    target.authTxtForget = finder.castView(view, R.id.auth_txt_forget, "field 'authTxtForget'");
    view = finder.findRequiredView(source, R.id.auth_ll_interceptTips, "field 'authLlInterceptTips'");
    target.authLlInterceptTips = finder.castView(view, R.id.auth_ll_interceptTips, "field 'authLlInterceptTips'");
    view = finder.findRequiredView(source, R.id.auth_ll_main, "field 'authLlMain'");
    target.authLlMain = finder.castView(view, R.id.auth_ll_main, "field 'authLlMain'");
    view = finder.findRequiredView(source, R.id.auth_rl_vertificationCode, "field 'authRlVertificationCode'");
    target.authRlVertificationCode = finder.castView(view, R.id.auth_rl_vertificationCode, "field 'authRlVertificationCode'");
    view = finder.findRequiredView(source, R.id.auth_edt_vertification_code, "field 'authEdtVertificationCode'");
    target.authEdtVertificationCode = finder.castView(view, R.id.auth_edt_vertification_code, "field 'authEdtVertificationCode'");
    view = finder.findRequiredView(source, R.id.auth_img_vertificationCode, "field 'authImgVertificationCode'");
    target.authImgVertificationCode = finder.castView(view, R.id.auth_img_vertificationCode, "field 'authImgVertificationCode'");
    view = finder.findRequiredView(source, R.id.auth_iv_question_mark, "field 'authIvQuestionMark'");
    target.authIvQuestionMark = finder.castView(view, R.id.auth_iv_question_mark, "field 'authIvQuestionMark'");
    view = finder.findRequiredView(source, R.id.auth_rl_smsCode, "field 'authRlSmsCode'");
    target.authRlSmsCode = finder.castView(view, R.id.auth_rl_smsCode, "field 'authRlSmsCode'");
    view = finder.findRequiredView(source, R.id.auth_edt_smsCode, "field 'authEdtSmsCode'");
    target.authEdtSmsCode = finder.castView(view, R.id.auth_edt_smsCode, "field 'authEdtSmsCode'");
    view = finder.findRequiredView(source, R.id.auth_btn_smsCode, "field 'authBtnSmsCode'");
    target.authBtnSmsCode = finder.castView(view, R.id.auth_btn_smsCode, "field 'authBtnSmsCode'");
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no view references once its view
   * hierarchy is torn down. A field left out here would keep its view reachable.
   */
  @Override
  public void unbind(T target) {
    target.authImgInfo = null;
    target.authTxtPhoneNum = null;
    target.authEdtPhoneNum = null;
    target.authTxtPwd = null;
    target.authEdtPwd = null;
    target.authBtnSubmit = null;
    target.authTxtForget = null;
    target.authLlInterceptTips = null;
    target.authLlMain = null;
    target.authRlVertificationCode = null;
    target.authEdtVertificationCode = null;
    target.authImgVertificationCode = null;
    target.authIvQuestionMark = null;
    target.authRlSmsCode = null;
    target.authEdtSmsCode = null;
    target.authBtnSmsCode = null;
  }
}
