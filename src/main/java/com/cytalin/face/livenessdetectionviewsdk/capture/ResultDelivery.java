/*
 * Carries one capture result to the main thread. run passes the JPEG to the fragment's callback,
 * along with the first face when faceFound is true and null otherwise.
 */
package com.cytalin.face.livenessdetectionviewsdk.capture;

import com.cytalin.face.livenessdetectorsdk.utilities.face.FaceInfo;

import java.util.List;

class ResultDelivery implements Runnable {
    final CaptureFragment captureFragment;
    final byte[] jpegData;
    final boolean faceFound;
    final List faceRects;

    ResultDelivery(CaptureFragment captureFragment, byte[] jpegData, boolean faceFound, List faceRects) {
        this.captureFragment = captureFragment;
        this.jpegData = jpegData;
        this.faceFound = faceFound;
        this.faceRects = faceRects;
    }

    @Override
    public void run() {
        // The callback is read when run executes, not when this object is built, so the callback
        // set at that moment is the one notified.
        this.captureFragment.callback.onCaptureResult(this.jpegData, this.faceFound ? (FaceInfo) this.faceRects.get(0) : null);
    }
}
