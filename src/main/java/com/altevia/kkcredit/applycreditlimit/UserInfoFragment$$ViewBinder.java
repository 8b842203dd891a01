/*
 * Connects each view field of a UserInfoFragment to its view in an inflated layout, and later
 * clears those fields. ButterKnife calls bind with a Finder and the source that holds the layout.
 * For each of the 23 fields, bind looks up the view by resource id, casts it to the field's
 * declared type and stores it on the target. unbind sets the same 23 fields back to null, so the
 * fragment stops holding views once its layout is released. Keep the two lists in step: a field
 * added only to bind keeps a stale view after unbind, and one added only to unbind is never set.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * The bound T lets one binder serve UserInfoFragment and any subclass of it, because only fields
 * declared on UserInfoFragment are written.
 */
public class UserInfoFragment$$ViewBinder<T extends UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once for each inflated view. Every lookup is required: findRequiredView throws when the
   * id is missing from source. The quoted field description goes into that error message, so the
   * failing field can be named.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused for every lookup; each found view is kept only until castView stores
    // it in its field.
    View view;
    // castView checks the found view against the field's type. A layout that puts a different
    // widget class under this id therefore fails here at bind time, not later when the field is
    // used.
    view = finder.findRequiredView(source, R.id.userinfo_ll_cardPositive, "field 'llCardPositive'");
    target.llCardPositive = finder.castView(view, R.id.userinfo_ll_cardPositive, "field 'llCardPositive'");
    view = finder.findRequiredView(source, R.id.userinfo_ll_cardCon, "field 'llCardCon'");
    target.llCardCon = finder.castView(view, R.id.userinfo_ll_cardCon, "field 'llCardCon'");
    view = finder.findRequiredView(source, R.id.userinfo_img_positive_success, "field 'imgPositiveSuccess'");
    target.imgPositiveSuccess = finder.castView(view, R.id.userinfo_img_positive_success, "field 'imgPositiveSuccess'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_positive_success, "field 'rlPositiveSuccess'");
    target.rlPositiveSuccess = finder.castView(view, R.id.userinfo_rl_positive_success, "field 'rlPositiveSuccess'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_positive_again, "field 'rlPositiveAgain'");
    target.rlPositiveAgain = finder.castView(view, R.id.userinfo_rl_positive_again, "field 'rlPositiveAgain'");
    view = finder.findRequiredView(source, R.id.userinfo_img_con_success, "field 'imgConSuccess'");
    target.imgConSuccess = finder.castView(view, R.id.userinfo_img_con_success, "field 'imgConSuccess'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_con_success, "field 'rlConSuccess'");
    target.rlConSuccess = finder.castView(view, R.id.userinfo_rl_con_success, "field 'rlConSuccess'");
    view = finder.findRequiredView(source, R.id.userinfo_rl_con_again, "field 'rlConAgain'");
    target.rlConAgain = finder.castView(view, R.id.userinfo_rl_con_again, "field 'rlConAgain'");
    // The ids mix the userinfo_ and userInfo_ prefixes, as the next pair shows; each must match
    // the R.id spelling exactly as it stands.
    view = finder.findRequiredView(source, R.id.userinfo_rv_marriageStatus, "field 'RvMarriageStatus'");
    target.RvMarriageStatus = finder.castView(view, R.id.userinfo_rv_marriageStatus, "field 'RvMarriageStatus'");
    view = finder.findRequiredView(source, R.id.userInfo_rv_education, "field 'RvEducation'");
    target.RvEducation = finder.castView(view, R.id.userInfo_rv_education, "field 'RvEducation'");
    view = finder.findRequiredView(source, R.id.userinfo_rv_cityChoice, "field 'RvCityChoice'");
    target.RvCityChoice = finder.castView(view, R.id.userinfo_rv_cityChoice, "field 'RvCityChoice'");
    view = finder.findRequiredView(source, R.id.userInfo_tv_education, "field 'TvEducation'");
    target.TvEducation = finder.castView(view, R.id.userInfo_tv_education, "field 'TvEducation'");
    view = finder.findRequiredView(source, R.id.userinfo_tv_marriageStatus, "field 'TVmarriageStatus'");
    target.TVmarriageStatus = finder.castView(view, R.id.userinfo_tv_marriageStatus, "field 'TVmarriageStatus'");
    view = finder.findRequiredView(source, R.id.userinfo_tv_cityChoice, "field 'TvcityChoice'");
    target.TvcityChoice = finder.castView(view, R.id.userinfo_tv_cityChoice, "field 'TvcityChoice'");
    view = finder.findRequiredView(source, R.id.userinfo_tv_cardNumber, "field 'TvCardNumber'");
    target.TvCardNumber = finder.castView(view, R.id.userinfo_tv_cardNumber, "field 'TvCardNumber'");
    view = finder.findRequiredView(source, R.id.userInfo_btn_submit, "field 'BtnSubmit'");
    target.BtnSubmit = finder.castView(view, R.id.userInfo_btn_submit, "field 'BtnSubmit'");
    view = finder.findRequiredView(source, R.id.userinfo_tv_relName, "field 'TvRelName'");
    target.TvRelName = finder.castView(view, R.id.userinfo_tv_relName, "field 'TvRelName'");
    view = finder.findRequiredView(source, R.id.userInfo_edt_inviteCode, "field 'edtInviteCode'");
    target.edtInviteCode = finder.castView(view, R.id.userInfo_edt_inviteCode, "field 'edtInviteCode'");
    view = finder.findRequiredView(source, R.id.userinfo_img_cityChoice, "field 'ImgCityChoice'");
    target.ImgCityChoice = finder.castView(view, R.id.userinfo_img_cityChoice, "field 'ImgCityChoice'");
    view = finder.findRequiredView(source, R.id.userinfo_img_marriageStatus, "field 'ImgMarriageStatus'");
    target.ImgMarriageStatus = finder.castView(view, R.id.userinfo_img_marriageStatus, "field 'ImgMarriageStatus'");
    view = finder.findRequiredView(source, R.id.userInfo_img_education, "field 'ImgEducation'");
    target.ImgEducation = finder.castView(view, R.id.userInfo_img_education, "field 'ImgEducation'");
    view = finder.findRequiredView(source, R.id.userinfo_btn_edit, "field 'BtnEdit'");
    target.BtnEdit = finder.castView(view, R.id.userinfo_btn_edit, "field 'BtnEdit'");
    view = finder.findRequiredView(source, R.id.userinfo_btn_takePhoto, "field 'BtnTakePhoto'");
    target.BtnTakePhoto = finder.castView(view, R.id.userinfo_btn_takePhoto, "field 'BtnTakePhoto'");
  }

  /**
   * Runs when the fragment releases its views. After this every field below reads null, so
   * fragment code that can still run later must be stopped first or must check for null.
   */
  @Override
  public void unbind(T target) {
    target.llCardPositive = null;
    target.llCardCon = null;
    target.imgPositiveSuccess = null;
    target.rlPositiveSuccess = null;
    target.rlPositiveAgain = null;
    target.imgConSuccess = null;
    target.rlConSuccess = null;
    target.rlConAgain = null;
    target.RvMarriageStatus = null;
    target.RvEducation = null;
    target.RvCityChoice = null;
    target.TvEducation = null;
    target.TVmarriageStatus = null;
    target.TvcityChoice = null;
    target.TvCardNumber = null;
    target.BtnSubmit = null;
    target.TvRelName = null;
    target.edtInviteCode = null;
    target.ImgCityChoice = null;
    target.ImgMarriageStatus = null;
    target.ImgEducation = null;
    target.BtnEdit = null;
    target.BtnTakePhoto = null;
  }
}
