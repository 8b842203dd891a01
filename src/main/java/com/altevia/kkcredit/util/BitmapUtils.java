/*
 * Two Bitmap helpers that each return a new bitmap: rotate draws the image through a rotation
 * matrix, and compress round-trips it through JPEG bytes in memory and decodes the result.
 */
package com.altevia.kkcredit.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

/**
 * 图片旋转与压缩
 */
public class BitmapUtils {

    /**
     * 旋转图片
     *
     * @param degrees 角度，正数为顺时针
     * @return 旋转后的新图片
     */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap with a matrix builds a new bitmap whose size follows the rotation (90
        // degrees swaps width and height); filter true smooths the resampled pixels. The input
        // bitmap is not recycled, so the caller still owns it.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 按 JPEG 质量压缩图片
     *
     * @param quality 0 到 100
     * @return 压缩后重新解码的图片
     */
    public static Bitmap compress(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha channel, so any transparency in the input is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] data = out.toByteArray();
        // The decoded bitmap has the original pixel dimensions, so this lowers image quality, not
        // width, height or memory use.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
