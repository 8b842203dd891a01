/*
 * Click handler that closes the given dialog and then calls submitUserInfo on UserInfoFragment, so
 * submission starts only after the dialog is gone.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

class DismissAndRefreshListener implements View.OnClickListener {

    final UserInfoFragment fragment;

    final android.app.AlertDialog dialog;

    DismissAndRefreshListener(UserInfoFragment fragment, android.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.submitUserInfo();
    }

}
