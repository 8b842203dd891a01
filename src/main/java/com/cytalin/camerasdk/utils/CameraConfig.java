package com.cytalin.camerasdk.utils;

/**
 * Switches of the camera SDK.
 */
public class CameraConfig {
    /**
     * When true, PreviewFrameLayout reports no preview sizes from onMeasure.
     */
    public static boolean skipPreviewResize = false;
}
