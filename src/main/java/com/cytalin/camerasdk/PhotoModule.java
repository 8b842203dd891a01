/*
 * Drives one camera through the host screen's lifecycle. onResume opens and configures the camera.
 * The preview starts once both the camera and the SurfaceHolder exist, so whichever arrives second
 * starts it, and onPause, onStop and surfaceDestroyed stop it again. takePicture and
 * onPreviewTouch can both go through autoFocus, and the pictureAfterFocus flag is what makes
 * onAutoFocus take a picture. The capturing, previewing and pictureAfterFocus flags are the shared
 * state that keeps these callbacks from overlapping.
 */
package com.cytalin.camerasdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.cytalin.camerasdk.exception.CameraErrorHandler;
import com.cytalin.camerasdk.utils.LogUtil;

import java.io.IOException;
import java.util.List;

/**
 * Runs one android.hardware.Camera for a capture screen: the preview fills a SurfaceView
 * (stretched to the view), and each picture reaches the PictureCallback as JPEG bytes. The host
 * calls init, setOptions, onCreate, then forwards onResume, onPause, onStop and onDestroy.
 * onCreate reads from the host activity's intent the camera id ("android.intent.extras.CAMERA_FACING",
 * default 0), the longest picture side allowed ("max-picture-size", default 1920) and the
 * preferred width/height ratio of preview and picture ("target-preview-ratio", default 1.77).
 * The picture keeps the sensor orientation; only the preview is turned upright.
 */
public class PhotoModule implements CameraContract.CameraHandle, SurfaceHolder.Callback,
        Camera.PictureCallback, Camera.AutoFocusCallback {
    private static final String logTag = PhotoModule.class.getSimpleName();
    private Activity activity;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int cameraId;
    private int maxPictureSize;
    private float targetRatio;
    /**
     * Read once by openCamera to choose the focus mode, so it must be set before onResume.
     */
    private boolean touchFocus;
    private boolean shutterSound;
    /**
     * True only between a successful startPreview and a stop, so startPreview never starts the
     * preview twice.
     */
    private boolean previewing;
    /**
     * True from takePicture until onPictureTaken or closeCamera; it blocks a second capture and
     * touch focusing meanwhile.
     */
    private boolean capturing;
    /**
     * Tells onAutoFocus that the focus pass came from takePicture and must end in a picture; a
     * touch focus leaves it false.
     */
    private boolean pictureAfterFocus;
    private CameraContract.PictureCallback pictureCallback;

    /**
     * previewView must be a SurfaceView.
     */
    public void init(Activity activity, View previewView) {
        this.activity = activity;
        // The cast throws ClassCastException for any other kind of view.
        this.previewView = (SurfaceView) previewView;
    }

    /**
     * touchFocus: auto-focus mode, and onPreviewTouch starts a focus pass. shutterSound: whether
     * the camera plays its shutter sound (Android 4.2 and later).
     */
    public void setOptions(boolean touchFocus, boolean shutterSound) {
        this.touchFocus = touchFocus;
        this.shutterSound = shutterSound;
    }

    public void onCreate() {
        Intent intent = this.activity.getIntent();
        // Read here, before onResume opens the camera, so these values must be in the intent that
        // started the activity.
        this.cameraId = intent.getIntExtra("android.intent.extras.CAMERA_FACING", 0);
        this.maxPictureSize = intent.getIntExtra("max-picture-size", 1920);
        this.targetRatio = intent.getFloatExtra("target-preview-ratio", 1.77f);
        // Registering the callback lets surfaceCreated start the preview once the surface exists.
        this.previewView.getHolder().addCallback(this);
    }

    public void setPictureCallback(CameraContract.PictureCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
    }

    public void onResume() {
        // openCamera returns at once when the camera is already open, and startPreview waits while
        // the surface is missing.
        openCamera();
        startPreview();
    }

    public void onPause() {
        closeCamera();
    }

    /**
     * Also runs after onPause, in which case closeCamera finds no camera and returns.
     */
    public void onStop() {
        closeCamera();
    }

    public void onDestroy() {
        if (this.previewView != null) {
            // The callback is removed first so that no surface callback reaches the module after
            // it is torn down.
            this.previewView.getHolder().removeCallback(this);
        }
        closeCamera();
        this.pictureCallback = null;
    }

    /**
     * Size of the preview on screen: the preview is stretched over the whole view.
     */
    public Point getPreviewSize() {
        // Until the view has been laid out, this is 0 x 0.
        return new Point(this.previewView.getWidth(), this.previewView.getHeight());
    }

    /**
     * Takes one picture; focusFirst runs a focus pass before it. Ignored while a picture is
     * being taken or when the camera is closed.
     */
    public void takePicture(boolean focusFirst) {
        // capturing is set before the asynchronous call and cleared in onPictureTaken or
        // closeCamera, so rapid calls take only one picture.
        if (this.camera == null || this.capturing) {
            return;
        }
        this.capturing = true;
        if (focusFirst) {
            this.pictureAfterFocus = true;
            this.camera.autoFocus(this);
        } else {
            this.camera.takePicture(null, null, this);
        }
    }

    public void onPreviewTouch() {
        if (this.touchFocus && this.camera != null && this.previewing && !this.capturing) {
            // pictureAfterFocus stays false here, so this focus pass takes no picture.
            this.camera.autoFocus(this);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // success is not checked, so a failed focus still leads to a picture.
        if (this.pictureAfterFocus && this.camera != null) {
            this.pictureAfterFocus = false;
            this.camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        LogUtil.info(logTag, "picture taken, " + (data == null ? 0 : data.length) + " bytes");
        // capturing is cleared before the callback runs, so the callback may call takePicture
        // again.
        this.capturing = false;
        // The preview stops when a picture is taken.
        this.previewing = false;
        // The preview is restarted before the callback runs.
        startPreview();
        if (this.pictureCallback != null) {
            this.pictureCallback.onPictureTaken(data, this);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        // Starts the preview when onResume has already opened the camera; otherwise onResume will
        // start it.
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera stays open; with the holder gone, startPreview waits for the next
        // surfaceCreated.
        if (this.camera != null && this.previewing) {
            this.camera.stopPreview();
            this.previewing = false;
        }
        this.surfaceHolder = null;
    }

    private void openCamera() {
        // Opening only once lets onResume run again without a second Camera.open.
        if (this.camera != null) {
            return;
        }
        LogUtil.info(logTag, "open camera " + this.cameraId);
        this.camera = Camera.open(this.cameraId);
        this.camera.setErrorCallback(new CameraErrorHandler(this.activity, false));
        Camera.Parameters parameters = this.camera.getParameters();
        // Picture and preview sizes are chosen by the same rule, so both are capped by
        // maxPictureSize; a null choice keeps the camera's default.
        Camera.Size pictureSize = chooseSize(parameters.getSupportedPictureSizes());
        if (pictureSize != null) {
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        Camera.Size previewSize = chooseSize(parameters.getSupportedPreviewSizes());
        if (previewSize != null) {
            parameters.setPreviewSize(previewSize.width, previewSize.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (this.touchFocus && focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        // All parameter edits go to the camera in one setParameters call.
        this.camera.setParameters(parameters);
        // enableShutterSound exists from API 17 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.camera.enableShutterSound(this.shutterSound);
        }
        // getCameraInfo in displayOrientation needs a valid camera id.
        if (this.cameraId < Camera.getNumberOfCameras()) {
            this.camera.setDisplayOrientation(displayOrientation());
        }
    }

    private void closeCamera() {
        if (this.camera == null) {
            return;
        }
        LogUtil.info(logTag, "release camera " + this.cameraId);
        // The preview is stopped before release. Resetting capturing and pictureAfterFocus lets
        // takePicture work after the next open, since no onPictureTaken will come for a capture
        // that was cut short.
        if (this.previewing) {
            this.camera.stopPreview();
            this.previewing = false;
        }
        this.camera.release();
        this.camera = null;
        this.capturing = false;
        this.pictureAfterFocus = false;
    }

    private void startPreview() {
        if (this.camera == null || this.surfaceHolder == null || this.previewing) {
            return;
        }
        try {
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.camera.startPreview();
            this.previewing = true;
        } catch (IOException e) {
            // previewing stays false, so the next startPreview call tries again.
            LogUtil.error(logTag, "cannot show the preview: " + e);
        }
    }

    /**
     * Degrees that turn the preview upright for the current display rotation.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(this.cameraId, info);
        // getRotation gives 0 to 3 for 0, 90, 180 and 270 degrees.
        int degrees = this.activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        // Front camera example: sensor orientation 270 at rotation 0 gives (360 - 270) % 360 = 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front preview is mirrored.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera example: sensor orientation 90 gives 90 with the display at rotation 0, and
        // 0 at rotation 1 (90 degrees).
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Among the sizes whose longer side is at most maxPictureSize: the one whose ratio is closest
     * to targetRatio, the larger on a tie. Null when none fits.
     */
    private Camera.Size chooseSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size size : sizes) {
            // A size over the limit on its longer side is skipped; with a limit of 1920, 2560x1440
            // is out and 1920x1080 is in.
            if (Math.max(size.width, size.height) > this.maxPictureSize) {
                continue;
            }
            // The first size that fits becomes the starting best.
            if (best == null) {
                best = size;
                continue;
            }
            double difference = Math.abs(ratio(size) - this.targetRatio);
            double bestDifference = Math.abs(ratio(best) - this.targetRatio);
            // Ratios within 0.01 of each other count as equal, and the larger area wins. With a
            // target of 1.77, 1280x720 followed by 1920x1080 (both about 1.778) ends on 1920x1080,
            // while 1600x1200 (1.333) never replaces either.
            if (difference < bestDifference - 0.01
                    || (Math.abs(difference - bestDifference) <= 0.01 && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    private static double ratio(Camera.Size size) {
        // Longer side over shorter side, so 1080x1920 and 1920x1080 both give about 1.778.
        return (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }
}
