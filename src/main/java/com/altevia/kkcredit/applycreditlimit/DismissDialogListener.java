/*
 * Click handler that closes the given AlertDialog and does nothing else, leaving
 * UserInfoFragment's state as it was.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    final android.app.AlertDialog dialog;

    DismissDialogListener(UserInfoFragment fragment, android.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
