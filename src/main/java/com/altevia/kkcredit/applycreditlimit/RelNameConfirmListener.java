/*
 * Confirm handler for the edit-name dialog on UserInfoFragment. An empty entry shows a toast and
 * keeps the dialog open. Otherwise the name goes into the view, the fragment field, the filled
 * flag and the shared identity info, and only then does the dialog close and the submit button
 * update.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.util.ToastUtils;

class RelNameConfirmListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    final android.app.AlertDialog dialog;

    final EditText nameEdit;

    RelNameConfirmListener(UserInfoFragment fragment, EditText nameEdit, android.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.nameEdit = nameEdit;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString();
        // TextUtils.isEmpty rejects only a zero-length string, so a name made of spaces is
        // accepted.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage(fragment.activity, "姓名不能为空");
        } else {
            fragment.TvRelName.setText(name);
            fragment.userName = name;
            fragment.nameFilled = true;
            fragment.applyProgressInfo.getIdentityInfo().setUserName(fragment.userName);
            dialog.dismiss();
            fragment.updateSubmitState();
        }
    }

}
