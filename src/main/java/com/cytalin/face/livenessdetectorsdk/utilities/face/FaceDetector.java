/*
 * Converts the bitmap to RGB_565 when needed, leaving the caller's bitmap as it is. It then runs a
 * new platform detector sized to the image for at most five faces and turns each face's midpoint
 * and eye distance into a FaceInfo with square bounds.
 */
package com.cytalin.face.livenessdetectorsdk.utilities.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds faces with the platform detector (android.media.FaceDetector).
 */
public class FaceDetector {
    private static final int MAX_FACES = 5;

    /**
     * Faces in the order the platform detector reports them; empty when there is none. The
     * platform detector gives the point between the eyes and the eye distance; the bounds are the
     * square of twice the eye distance around that point. The image width must be even.
     */
    public static List<FaceInfo> detect(Bitmap bitmap) {
        // The platform detector reads RGB_565 only.
        Bitmap image = bitmap.getConfig() == Bitmap.Config.RGB_565 ? bitmap : bitmap.copy(Bitmap.Config.RGB_565, false);
        android.media.FaceDetector.Face[] faces = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(image.getWidth(), image.getHeight(), MAX_FACES).findFaces(image, faces);
        List<FaceInfo> result = new ArrayList<FaceInfo>();
        PointF midPoint = new PointF();
        for (int i = 0; i < count; i++) {
            faces[i].getMidPoint(midPoint);
            float eyesDistance = faces[i].eyesDistance();
            // Midpoint (200,150) with eye distance 40 gives Rect(160,110,240,190); the casts
            // truncate, and a face near an edge can get bounds that reach outside the image.
            result.add(new FaceInfo(new Rect((int) (midPoint.x - eyesDistance), (int) (midPoint.y - eyesDistance),
                    (int) (midPoint.x + eyesDistance), (int) (midPoint.y + eyesDistance))));
        }
        return result;
    }
}
