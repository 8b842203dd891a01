/*
 * Interfaces through which a camera module delivers JPEG pictures to a screen, along with a handle
 * to the module that took each one.
 */
package com.cytalin.camerasdk;

/**
 * What the camera module hands to the screens that use it.
 */
public interface CameraContract {

    /**
     * The camera module a picture comes from (PhotoModule).
     */
    interface CameraHandle {
    }

    /**
     * Receives each picture taken, as JPEG bytes, on the main thread.
     */
    interface PictureCallback {
        void onPictureTaken(byte[] data, CameraHandle camera);
    }
}
