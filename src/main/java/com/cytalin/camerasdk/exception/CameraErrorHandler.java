/*
 * Handles camera error callbacks. Every error is logged, but only a media-server-died error is
 * acted on. If the flag given at construction is set, that error throws; otherwise a modal dialog
 * tells the user the camera failed and asks for an app restart, and its OK button is handled by an
 * ErrorDialogClickListener that receives this handler.
 */
package com.cytalin.camerasdk.exception;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.Camera;

import com.cytalin.camerasdk.utils.LogUtil;

public class CameraErrorHandler implements Camera.ErrorCallback {
    private static final String logTag = CameraErrorHandler.class.getSimpleName();
    Activity activity;
    private boolean mediaServerDied;

    public CameraErrorHandler(Activity activity, boolean mediaServerDied) {
        this.activity = activity;
        this.mediaServerDied = mediaServerDied;
    }

    @Override
    public void onError(int error, Camera camera) {
        LogUtil.error(logTag, "Got camera error callback. error = " + error);
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            // With the flag set, the error becomes a RuntimeException thrown on the callback's
            // thread, and no dialog is shown.
            if (mediaServerDied) {
                throw new RuntimeException("Media server died.");
            }
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            dialog.setTitle("错误信息");
            dialog.setMessage("摄像头故障，请重启应用");
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK", new ErrorDialogClickListener(this));
            dialog.show();
        }
    }
}
