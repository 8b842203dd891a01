/*
 * Wires the fourteen annotated view fields of the online bank import screen to the views in its
 * layout, and clears them again. A ButterKnife.bind call on the activity reaches bind. For each
 * field, bind looks up the view by its resource id through the finder and casts it to the field's
 * declared type. If the view is absent or has the wrong type, it throws an error that names the
 * quoted field. unbind sets the same fields back to null, in the same order, so the activity stops
 * holding the views. Each field added to the activity with a Bind annotation needs a matching
 * lookup here and a null assignment in unbind.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.view.CardNoEditText;

public class OnlineBankImportBillActivity$$ViewBinder<T extends OnlineBankImportBillActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * When the activity binds itself, source is the activity, so each id is searched in its content
   * view; the description string appears only in the exception message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_choose_way, "field 'll_choose_way'");
    target.ll_choose_way = finder.castView(view, R.id.ll_choose_way, "field 'll_choose_way'");
    view = finder.findRequiredView(source, R.id.iv_checkbox, "field 'iv_checkbox'");
    target.iv_checkbox = finder.castView(view, R.id.iv_checkbox, "field 'iv_checkbox'");
    view = finder.findRequiredView(source, R.id.tv_agree_resolve_data, "field 'tv_agree_resolve_data'");
    target.tv_agree_resolve_data = finder.castView(view, R.id.tv_agree_resolve_data, "field 'tv_agree_resolve_data'");
    view = finder.findRequiredView(source, R.id.online_bank_import_btn_submit, "field 'online_bank_import_btn_submit'");
    target.online_bank_import_btn_submit = finder.castView(view, R.id.online_bank_import_btn_submit, "field 'online_bank_import_btn_submit'");
    view = finder.findRequiredView(source, R.id.online_bank_import_edt_name, "field 'online_bank_import_edt_name'");
    target.online_bank_import_edt_name = finder.castView(view, R.id.online_bank_import_edt_name, "field 'online_bank_import_edt_name'");
    view = finder.findRequiredView(source, R.id.online_bank_import_edt_id, "field 'online_bank_import_edt_id'");
    target.online_bank_import_edt_id = finder.castView(view, R.id.online_bank_import_edt_id, "field 'online_bank_import_edt_id'");
    view = finder.findRequiredView(source, R.id.online_bank_import_edt_user, "field 'online_bank_import_edt_user'");
    target.online_bank_import_edt_user = finder.castView(view, R.id.online_bank_import_edt_user, "field 'online_bank_import_edt_user'");
    // The bank number field is cast to CardNoEditText, so the layout view with this id must be
    // that class or a subclass, otherwise castView throws.
    view = finder.findRequiredView(source, R.id.online_bank_import_edt_bankNum, "field 'online_bank_import_edt_bankNum'");
    target.online_bank_import_edt_bankNum = finder.castView(view, R.id.online_bank_import_edt_bankNum, "field 'online_bank_import_edt_bankNum'");
    view = finder.findRequiredView(source, R.id.online_bank_import_edt_pwd, "field 'online_bank_import_edt_pwd'");
    target.online_bank_import_edt_pwd = finder.castView(view, R.id.online_bank_import_edt_pwd, "field 'online_bank_import_edt_pwd'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    view = finder.findRequiredView(source, R.id.rl_id, "field 'rl_id'");
    target.rl_id = finder.castView(view, R.id.rl_id, "field 'rl_id'");
    view = finder.findRequiredView(source, R.id.rl_user, "field 'rl_user'");
    target.rl_user = finder.castView(view, R.id.rl_user, "field 'rl_user'");
    view = finder.findRequiredView(source, R.id.rl_bankNum, "field 'rl_bankNum'");
    target.rl_bankNum = finder.castView(view, R.id.rl_bankNum, "field 'rl_bankNum'");
    view = finder.findRequiredView(source, R.id.rl_password, "field 'rl_password'");
    target.rl_password = finder.castView(view, R.id.rl_password, "field 'rl_password'");
  }

  /**
   * Releases each view reference set in bind; after it runs, any use of these fields in the
   * activity would see null.
   */
  @Override public void unbind(T target) {
    target.ll_choose_way = null;
    target.iv_checkbox = null;
    target.tv_agree_resolve_data = null;
    target.online_bank_import_btn_submit = null;
    target.online_bank_import_edt_name = null;
    target.online_bank_import_edt_id = null;
    target.online_bank_import_edt_user = null;
    target.online_bank_import_edt_bankNum = null;
    target.online_bank_import_edt_pwd = null;
    target.rl_name = null;
    target.rl_id = null;
    target.rl_user = null;
    target.rl_bankNum = null;
    target.rl_password = null;
  }
}
