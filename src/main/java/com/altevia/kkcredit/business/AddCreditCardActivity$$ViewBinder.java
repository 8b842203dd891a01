/*
 * Binds the fifteen views of the add-credit-card form into the activity's fields and clears them
 * on unbind. castView casts each found view to the type of the field it fills: credit_edt_name
 * goes into a TextView, credit_edt_card into a CardNoEditText, and credit_edt_bankname and
 * credit_edt_cityname into EditTexts. The layout must therefore use compatible view classes. Every
 * id is required, so a missing one makes bind fail with the quoted field description.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.CardNoEditText;

public class AddCreditCardActivity$$ViewBinder<T extends AddCreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for each lookup, and each field is set right after its view
    // is found. The order of the pairs has no effect on the result.
    View view;
    view = finder.findRequiredView(source, R.id.credit_img_info, "field 'creditImgInfo'");
    target.creditImgInfo = finder.castView(view, R.id.credit_img_info, "field 'creditImgInfo'");
    view = finder.findRequiredView(source, R.id.credit_txt_name, "field 'creditTxtName'");
    target.creditTxtName = finder.castView(view, R.id.credit_txt_name, "field 'creditTxtName'");
    view = finder.findRequiredView(source, R.id.credit_edt_name, "field 'creditEdtName'");
    target.creditEdtName = finder.castView(view, R.id.credit_edt_name, "field 'creditEdtName'");
    view = finder.findRequiredView(source, R.id.credit_txt_bank, "field 'creditTxtBank'");
    target.creditTxtBank = finder.castView(view, R.id.credit_txt_bank, "field 'creditTxtBank'");
    view = finder.findRequiredView(source, R.id.credit_img_bankArrow, "field 'creditImgBankArrow'");
    target.creditImgBankArrow = finder.castView(view, R.id.credit_img_bankArrow, "field 'creditImgBankArrow'");
    view = finder.findRequiredView(source, R.id.credit_edt_bank, "field 'creditEdtBank'");
    target.creditEdtBank = finder.castView(view, R.id.credit_edt_bank, "field 'creditEdtBank'");
    view = finder.findRequiredView(source, R.id.credit_ll_bank, "field 'creditLlBank'");
    target.creditLlBank = finder.castView(view, R.id.credit_ll_bank, "field 'creditLlBank'");
    view = finder.findRequiredView(source, R.id.credit_txt_card, "field 'creditTxtCard'");
    target.creditTxtCard = finder.castView(view, R.id.credit_txt_card, "field 'creditTxtCard'");
    view = finder.findRequiredView(source, R.id.credit_edt_card, "field 'creditEdtCard'");
    target.creditEdtCard = finder.castView(view, R.id.credit_edt_card, "field 'creditEdtCard'");
    view = finder.findRequiredView(source, R.id.credit_btn_submit, "field 'creditBtnSubmit'");
    target.creditBtnSubmit = finder.castView(view, R.id.credit_btn_submit, "field 'creditBtnSubmit'");
    view = finder.findRequiredView(source, R.id.credit_edt_bankname, "field 'creditEdtBankname'");
    target.creditEdtBankname = finder.castView(view, R.id.credit_edt_bankname, "field 'creditEdtBankname'");
    view = finder.findRequiredView(source, R.id.credit_rl_bankname, "field 'creditRlBankname'");
    target.creditRlBankname = finder.castView(view, R.id.credit_rl_bankname, "field 'creditRlBankname'");
    // This id is lowercase "cityname" but the field is creditEdtCityName. The quoted description
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.credit_edt_cityname, "field 'creditEdtCityName'");
    target.creditEdtCityName = finder.castView(view, R.id.credit_edt_cityname, "field 'creditEdtCityName'");
    // The bank-city row binds into rlLLBankCity and the text inside it into crediEdtBankCity, both
    // spelled as the activity declares them.
    view = finder.findRequiredView(source, R.id.credit_ll_bankcity, "field 'rlLLBankCity'");
    target.rlLLBankCity = finder.castView(view, R.id.credit_ll_bankcity, "field 'rlLLBankCity'");
    view = finder.findRequiredView(source, R.id.credit_edt_bankcity, "field 'crediEdtBankCity'");
    target.crediEdtBankCity = finder.castView(view, R.id.credit_edt_bankcity, "field 'crediEdtBankCity'");
  }

  /**
   * Nulls all fifteen fields set in bind. AddCreditCardActivity calls ButterKnife.unbind in
   * onDestroy, which ends up here.
   */
  @Override public void unbind(T target) {
    target.creditImgInfo = null;
    target.creditTxtName = null;
    target.creditEdtName = null;
    target.creditTxtBank = null;
    target.creditImgBankArrow = null;
    target.creditEdtBank = null;
    target.creditLlBank = null;
    target.creditTxtCard = null;
    target.creditEdtCard = null;
    target.creditBtnSubmit = null;
    target.creditEdtBankname = null;
    target.creditRlBankname = null;
    target.creditEdtCityName = null;
    target.rlLLBankCity = null;
    target.crediEdtBankCity = null;
  }
}
