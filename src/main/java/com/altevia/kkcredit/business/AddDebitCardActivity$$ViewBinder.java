/*
 * Copies the views of the add-debit-card layout onto the fields of AddDebitCardActivity. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it on
 * the target. unbind sets the same fields back to null. ButterKnife.bind(this) in the activity's
 * onCreate is what runs bind, so the fields are only usable after that call.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.CardNoEditText;

public class AddDebitCardActivity$$ViewBinder<T extends AddDebitCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so the layout must contain every id listed here or
   * binding fails. The quoted description names the field that could not be found or cast.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single view local is reused for every lookup; each pair of lines finds one view and then
    // assigns it, cast to the field's type, in the same order as the fields are declared.
    view = finder.findRequiredView(source, R.id.addDebit_img_info, "field 'imgInfo'");
    target.imgInfo = finder.castView(view, R.id.addDebit_img_info, "field 'imgInfo'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_name, "field 'txtName'");
    target.txtName = finder.castView(view, R.id.addDebit_txt_name, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_userName, "field 'txtUserName'");
    target.txtUserName = finder.castView(view, R.id.addDebit_txt_userName, "field 'txtUserName'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_bank, "field 'txtBank'");
    target.txtBank = finder.castView(view, R.id.addDebit_txt_bank, "field 'txtBank'");
    view = finder.findRequiredView(source, R.id.addDebit_img_bankArrow, "field 'imgBankArrow'");
    target.imgBankArrow = finder.castView(view, R.id.addDebit_img_bankArrow, "field 'imgBankArrow'");
    view = finder.findRequiredView(source, R.id.addDebit_edt_bank, "field 'edtBank'");
    target.edtBank = finder.castView(view, R.id.addDebit_edt_bank, "field 'edtBank'");
    view = finder.findRequiredView(source, R.id.addDebit_ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.addDebit_ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_card, "field 'txtCard'");
    target.txtCard = finder.castView(view, R.id.addDebit_txt_card, "field 'txtCard'");
    view = finder.findRequiredView(source, R.id.addDebit_edt_card, "field 'edtCard'");
    target.edtCard = finder.castView(view, R.id.addDebit_edt_card, "field 'edtCard'");
    view = finder.findRequiredView(source, R.id.addDebit_cb_agreement, "field 'cbAgreement'");
    target.cbAgreement = finder.castView(view, R.id.addDebit_cb_agreement, "field 'cbAgreement'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_agreementLabel, "field 'txtAgreementLabel'");
    target.txtAgreementLabel = finder.castView(view, R.id.addDebit_txt_agreementLabel, "field 'txtAgreementLabel'");
    view = finder.findRequiredView(source, R.id.addDebit_txt_agreement, "field 'txtAgreement'");
    target.txtAgreement = finder.castView(view, R.id.addDebit_txt_agreement, "field 'txtAgreement'");
    view = finder.findRequiredView(source, R.id.addDebit_btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.addDebit_btn_submit, "field 'btnSubmit'");
    // The contact row uses an id outside the addDebit_ prefix but is bound the same way as the
    // other views.
    view = finder.findRequiredView(source, R.id.rl_contact_adddebit, "field 'rlContactAddDebit'");
    target.rlContactAddDebit = finder.castView(view, R.id.rl_contact_adddebit, "field 'rlContactAddDebit'");
  }

  /**
   * Nulls all fourteen fields that bind assigned, so the activity stops referring to its views.
   * Listeners set on those views are not removed here.
   */
  public void unbind(T target) {
    target.imgInfo = null;
    target.txtName = null;
    target.txtUserName = null;
    target.txtBank = null;
    target.imgBankArrow = null;
    target.edtBank = null;
    target.llBank = null;
    target.txtCard = null;
    target.edtCard = null;
    target.cbAgreement = null;
    target.txtAgreementLabel = null;
    target.txtAgreement = null;
    target.btnSubmit = null;
    target.rlContactAddDebit = null;
  }
}
