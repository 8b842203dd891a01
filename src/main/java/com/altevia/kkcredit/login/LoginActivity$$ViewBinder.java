/*
 * Fills LoginActivity's package-visible view fields from the login layout by resource id, in the
 * form the ButterKnife ViewBinder interface expects. bind runs during ButterKnife.bind(this) in
 * onCreate. unbind clears the same nine fields when ButterKnife.unbind is called from onDestroy.
 */
package com.altevia.kkcredit.login;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_edt_username, "field 'loginEdtUsername'");
    target.loginEdtUsername = finder.castView(view, R.id.login_edt_username, "field 'loginEdtUsername'");
    view = finder.findRequiredView(source, R.id.login_edt_password, "field 'loginEdtPassword'");
    target.loginEdtPassword = finder.castView(view, R.id.login_edt_password, "field 'loginEdtPassword'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view = finder.findRequiredView(source, R.id.login_tv_register, "field 'loginBtnRegister'");
    target.loginBtnRegister = finder.castView(view, R.id.login_tv_register, "field 'loginBtnRegister'");
    view = finder.findRequiredView(source, R.id.login_tv_forget, "field 'loginBtnForget'");
    target.loginBtnForget = finder.castView(view, R.id.login_tv_forget, "field 'loginBtnForget'");
    view = finder.findRequiredView(source, R.id.login_img_eye, "field 'loginImgEye'");
    target.loginImgEye = finder.castView(view, R.id.login_img_eye, "field 'loginImgEye'");
    view = finder.findRequiredView(source, R.id.login_rl_eye, "field 'loginRlEye'");
    target.loginRlEye = finder.castView(view, R.id.login_rl_eye, "field 'loginRlEye'");
    view = finder.findRequiredView(source, R.id.cb_remember_acount_pws, "field 'cbRememberAccoutPws'");
    target.cbRememberAccoutPws = finder.castView(view, R.id.cb_remember_acount_pws, "field 'cbRememberAccoutPws'");
    view = finder.findRequiredView(source, R.id.tv_versionName, "field 'tvVersionName'");
    target.tvVersionName = finder.castView(view, R.id.tv_versionName, "field 'tvVersionName'");
  }

  /**
   * Sets to null every field that bind filled, so the views of a destroyed activity are no longer
   * held through the target. Any field added to bind should be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.loginEdtUsername = null;
    target.loginEdtPassword = null;
    target.loginBtn = null;
    target.loginBtnRegister = null;
    target.loginBtnForget = null;
    target.loginImgEye = null;
    target.loginRlEye = null;
    target.cbRememberAccoutPws = null;
    target.tvVersionName = null;
  }
}
