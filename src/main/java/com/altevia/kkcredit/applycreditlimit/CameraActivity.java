/*
 * Runs a one-shot capture. The surface callback opens the default camera and starts the preview.
 * The take-photo button asks for a JPEG, and onPictureTaken writes it under getFilesDir() and
 * returns its path with RESULT_OK. The camera is held only between surfaceCreated and
 * surfaceDestroyed, which releases it; outside that span camera is null, and each use checks for
 * that. The taking flag stops a second takePicture while one is pending; it is cleared again only
 * when saving fails and the preview restarts.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.util.ToastUtils;
import com.cytalin.camerasdk.ui.PreviewFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 身份证拍照: shows the back camera's preview in landscape and takes one photo. The JPEG is written
 * to the app's files directory and its path returned as the "ImgPath" extra. The "type" extra
 * (4011 front, 4012 back) names the file, so the two sides do not overwrite each other.
 */
public class CameraActivity extends BaseActicity implements SurfaceHolder.Callback,
        View.OnClickListener, Camera.PictureCallback {

    PreviewFrameLayout previewLayout;
    SurfaceView surfaceView;
    Button btnTakePhoto;
    Button btnCancel;

    private Camera camera;
    private int imgType;
    /**
     * Set while a picture is being taken, so further taps do nothing.
     */
    private boolean taking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An ID card is wider than high, like the 4:3 preview.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.camera_activity_layout);
        previewLayout = findViewById(R.id.camera_previewLayout);
        surfaceView = findViewById(R.id.camera_surfaceView);
        btnTakePhoto = findViewById(R.id.camera_btn_takePhoto);
        btnCancel = findViewById(R.id.camera_btn_cancel);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The default is 4011 when the extra is missing. The value only enters the file name, e.g.
        // 4012 gives idCard4012.jpg.
        imgType = getIntent().getIntExtra("type", 4011);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        surfaceView.getHolder().addCallback(this);
        btnTakePhoto.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() gives the first back camera, or null when there is none.
            camera = Camera.open();
            // If open() returned null, this call throws NullPointerException, and the catch below
            // turns that into the error dialog.
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            // Matching the frame to width divided by height keeps the preview undistorted; e.g. a
            // 1280x960 preview gives 1.333.
            previewLayout.setAspectRatio((double) size.width / size.height);
            camera.startPreview();
        } catch (Exception e) {
            // No camera, camera in use or permission refused
            releaseCamera();
            // The dialog is not cancelable, so the user can leave only through the button's
            // CameraExitListener. The camera has already been released just above.
            new AlertDialog.Builder(this)
                    .setMessage("无法打开相机，请检查相机权限")
                    .setCancelable(false)
                    .setPositiveButton("确定", new CameraExitListener(this))
                    .show();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview surface is gone, so the camera is stopped and freed. A later surfaceCreated
        // opens it again.
        releaseCamera();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.camera_btn_takePhoto:
                // Taps are ignored while no camera is open or while a capture is still pending.
                if (camera != null && !taking) {
                    taking = true;
                    camera.takePicture(null, null, this);
                }
                break;
            case R.id.camera_btn_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Each side always uses the same name, so a retake overwrites the earlier photo of that
        // side.
        File file = new File(getFilesDir(), "idCard" + imgType + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // close runs in finally, so the stream is closed even when write fails; the
            // IOException still reaches the catch below.
            try {
                out.write(data);
            } finally {
                out.close();
            }
            Intent intent = new Intent();
            intent.putExtra("ImgPath", file.getAbsolutePath());
            setResult(RESULT_OK, intent);
            // The photo is saved: its path goes back to the caller and the screen closes.
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showMessage(this, "照片保存失败，请重新拍摄");
            taking = false;
            // Here camera is the callback's parameter. The preview is stopped after takePicture,
            // so it is restarted for a retake.
            camera.startPreview();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
