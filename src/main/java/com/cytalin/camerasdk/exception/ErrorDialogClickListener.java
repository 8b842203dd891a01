/*
 * Dialog button listener that finishes the activity held by the CameraErrorHandler it was built
 * with, whichever button is pressed.
 */
package com.cytalin.camerasdk.exception;

import android.content.DialogInterface;

/**
 * "OK" on the camera fault dialog: closes the screen that holds the camera.
 */
class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    final CameraErrorHandler handler;

    ErrorDialogClickListener(CameraErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.handler.activity.finish();
    }
}
