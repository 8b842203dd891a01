/*
 * Holds the bounds of one detected face; toString prints them as, for example,
 * FaceInfo[160,110][240,190].
 */
package com.cytalin.face.livenessdetectorsdk.utilities.face;

import android.graphics.Rect;

/**
 * One face found by FaceDetector, in pixels of the searched image.
 */
public class FaceInfo {
    public Rect bounds;

    FaceInfo(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String toString() {
        return "FaceInfo" + bounds.toShortString();
    }
}
