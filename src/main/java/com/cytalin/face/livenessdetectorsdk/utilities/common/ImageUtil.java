/*
 * Static Bitmap helpers that crop from the top-left corner, rotate with a matrix, and encode to
 * JPEG bytes in memory; none of them alters the input bitmap.
 */
package com.cytalin.face.livenessdetectorsdk.utilities.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers of the capture screen.
 */
public class ImageUtil {

    /**
     * The top-left width x height part of the bitmap.
     */
    public static Bitmap getSubImage(Bitmap bitmap, int width, int height) {
        // Throws IllegalArgumentException when width or height is not positive or reaches past the
        // bitmap's edge.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height);
    }

    /**
     * The bitmap turned clockwise by degrees.
     */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result takes the size of the rotated bounds, so 640x480 turned by 90 gives 480x640;
        // true asks for filtering while transforming.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * JPEG bytes of the bitmap at the given quality (0-100).
     */
    public static byte[] compressToJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        return outputStream.toByteArray();
    }
}
