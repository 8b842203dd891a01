/*
 * Receives a captured JPEG and, when one was accepted, its face.
 */
package com.cytalin.face.livenessdetectionviewsdk.capture;

import com.cytalin.face.livenessdetectorsdk.utilities.face.FaceInfo;

public interface CaptureCallback {
    void onCaptureResult(byte[] jpegData, FaceInfo faceInfo);
}
