/*
 * Dialog button handler that finishes the given CameraActivity whichever button fires it, ignoring
 * the dialog and the button index.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.DialogInterface;

class CameraExitListener implements DialogInterface.OnClickListener {

    final CameraActivity activity;

    CameraExitListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
