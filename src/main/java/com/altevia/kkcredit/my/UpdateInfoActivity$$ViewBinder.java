/*
 * Looks up the three update rows of UpdateInfoActivity's layout by id and stores them in the
 * matching fields on bind, then clears them on unbind. findRequiredView throws when an id is
 * missing from the layout. Its message names the field, so the error shows which view was absent.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class UpdateInfoActivity$$ViewBinder<T extends com.altevia.kkcredit.my.UpdateInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_rl_update_bank_card, "field 'rlUpdateBankCard'");
    target.rlUpdateBankCard = finder.<RelativeLayout>castView(view, R.id.my_rl_update_bank_card, "field 'rlUpdateBankCard'");
    view = finder.findRequiredView(source, R.id.my_rl_update_id_card, "field 'rlUpdateIdCard'");
    target.rlUpdateIdCard = finder.<RelativeLayout>castView(view, R.id.my_rl_update_id_card, "field 'rlUpdateIdCard'");
    view = finder.findRequiredView(source, R.id.my_rl_update_phone_info, "field 'rlUpdatePhoneInfo'");
    target.rlUpdatePhoneInfo = finder.<RelativeLayout>castView(view, R.id.my_rl_update_phone_info, "field 'rlUpdatePhoneInfo'");
  }

  /**
   * Nulling the fields releases the view references, so the activity no longer holds its views
   * after unbind.
   */
  @Override public void unbind(T target) {
    target.rlUpdateBankCard = null;
    target.rlUpdateIdCard = null;
    target.rlUpdatePhoneInfo = null;
  }
}
