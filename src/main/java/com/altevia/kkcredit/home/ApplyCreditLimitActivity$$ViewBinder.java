/*
 * Connects each view field of the credit-limit activity to its view in the layout, then releases
 * those fields again. bind looks up each ID in the source through the ButterKnife Finder, casts
 * the view to the field's type and assigns it to the target. unbind nulls the same ten fields.
 * bind needs the layout to be in place already, and the activity's onCreate calls setContentView
 * before it binds.
 */
package com.altevia.kkcredit.home;

import android.view.View;

import com.altevia.kkcredit.R;

public class ApplyCreditLimitActivity$$ViewBinder<T extends com.altevia.kkcredit.home.ApplyCreditLimitActivity>
    implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    View view;
    // findRequiredView reports an error if the ID is not in the source hierarchy, naming the field
    // given in the third argument, so a missing view fails at bind time and not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.applyCreditLimit_tab_userInfo, "field 'TabUserInfo'");
    // castView converts the found view to the declared field type (RelativeLayout for the tabs,
    // ImageView for the icons), and uses the same description if the view is of another type.
    target.TabUserInfo = finder.castView(view, R.id.applyCreditLimit_tab_userInfo, "field 'TabUserInfo'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_tab_mobilePhoneAuthentication, "field 'TabMobilePhoneAuthentication'");
    target.TabMobilePhoneAuthentication = finder.castView(view, R.id.applyCreditLimit_tab_mobilePhoneAuthentication, "field 'TabMobilePhoneAuthentication'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_tab_CreditActivation, "field 'TabCreditActivation'");
    target.TabCreditActivation = finder.castView(view, R.id.applyCreditLimit_tab_CreditActivation, "field 'TabCreditActivation'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_userinfo, "field 'ImgUserinfo'");
    target.ImgUserinfo = finder.castView(view, R.id.applyCreditLimit_img_userinfo, "field 'ImgUserinfo'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_mobilePhone, "field 'ImgMobilePhone'");
    target.ImgMobilePhone = finder.castView(view, R.id.applyCreditLimit_img_mobilePhone, "field 'ImgMobilePhone'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_credit, "field 'ImgCredit'");
    target.ImgCredit = finder.castView(view, R.id.applyCreditLimit_img_credit, "field 'ImgCredit'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_userInfoAuth, "field 'ImgUserInfoAuth'");
    target.ImgUserInfoAuth = finder.castView(view, R.id.applyCreditLimit_img_userInfoAuth, "field 'ImgUserInfoAuth'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_mobilePhoneAuth, "field 'ImgMobilePhoneAuth'");
    target.ImgMobilePhoneAuth = finder.castView(view, R.id.applyCreditLimit_img_mobilePhoneAuth, "field 'ImgMobilePhoneAuth'");
    view = finder.findRequiredView(source, R.id.applyCreditLimit_img_creditAuth, "field 'ImgCreditAuth'");
    target.ImgCreditAuth = finder.castView(view, R.id.applyCreditLimit_img_creditAuth, "field 'ImgCreditAuth'");
    // The back button ID is outside the applyCreditLimit_ group of IDs, but it is still required,
    // so the bound layout must contain it.
    view = finder.findRequiredView(source, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
    target.titlebarRlBack = finder.castView(view, R.id.titlebar_rl_back, "field 'titlebarRlBack'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind set, so that the target holds no view references after
    // unbinding; a field added to bind also needs a line here.
    target.TabUserInfo = null;
    target.TabMobilePhoneAuthentication = null;
    target.TabCreditActivation = null;
    target.ImgUserinfo = null;
    target.ImgMobilePhone = null;
    target.ImgCredit = null;
    target.ImgUserInfoAuth = null;
    target.ImgMobilePhoneAuth = null;
    target.ImgCreditAuth = null;
    target.titlebarRlBack = null;
  }
}
