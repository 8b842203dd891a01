/*
 * Closes the fragment's current dialog on click.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final PhoneAuthFragment fragment;

    CancelDialogClickListener(PhoneAuthFragment paf) {
        fragment = paf;
    }

    @Override
    public void onClick(View v) {
        // The field is read at click time, not at construction.
        fragment.dialog.dismiss();
    }
}
