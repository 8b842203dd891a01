/*
 * When the phone-auth dialog closes, this stops the fragment's picture-code countdown unless
 * keepDialog was set at construction.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.DialogInterface;

class AuthDialogDismissListener implements DialogInterface.OnDismissListener {
    final PhoneAuthFragment fragment;
    final boolean keepDialog;

    AuthDialogDismissListener(PhoneAuthFragment paf, boolean kd) {
        fragment = paf;
        keepDialog = kd;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // It also clears the field, so the countdown must be created again before it can be
        // started.
        if (!keepDialog) {
            fragment.picCountDown.cancel();
            fragment.picCountDown = null;
        }


    }
}
