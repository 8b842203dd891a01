/*
 * Mutable holder for a single byte array; nothing in it copies or checks the array.
 */
package com.cytalin.face.livenessdetectorsdk.model.image;

public class ImageData {
    public byte[] bytes;
}
