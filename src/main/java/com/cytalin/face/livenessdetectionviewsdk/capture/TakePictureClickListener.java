/*
 * On a tap of the capture button, records the geometry that cropBitmap needs and then asks the
 * controller to shoot. The skeleton frame's bounds are copied as they are, and screenWidth and
 * screenHeight come from the controller's preview size. The crop box is a rectangle of that size
 * centred on the preview view. All values are written before takePicture, so the picture callback
 * reads this tap's values.
 */
package com.cytalin.face.livenessdetectionviewsdk.capture;

import android.graphics.Point;
import android.view.View;

import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;

class TakePictureClickListener implements View.OnClickListener {
    final CaptureFragment captureFragment;

    TakePictureClickListener(CaptureFragment captureFragment) {
        this.captureFragment = captureFragment;
    }

    @Override
    public void onClick(View view) {
        Logger.verbose(CaptureFragment.logTag, "用户按了拍摄按钮");
        this.captureFragment.frameBottom = this.captureFragment.skeletonImageView.getBottom();
        this.captureFragment.frameLeft = this.captureFragment.skeletonImageView.getLeft();
        this.captureFragment.frameRight = this.captureFragment.skeletonImageView.getRight();
        this.captureFragment.frameTop = this.captureFragment.skeletonImageView.getTop();
        Point previewSize = this.captureFragment.cameraController.getPreviewSize();
        this.captureFragment.screenWidth = previewSize.x;
        this.captureFragment.screenHeight = previewSize.y;
        // Integer centre of the preview view. Example: a view spanning 0..1080 by 0..1920 with a
        // 1080x1440 preview size gives x 540, y 960, crop left 0, right 1080, top 240 and bottom
        // 1680.
        int x = (this.captureFragment.previewView.getLeft() + this.captureFragment.previewView.getRight()) / 2;
        int y = (this.captureFragment.previewView.getTop() + this.captureFragment.previewView.getBottom()) / 2;
        this.captureFragment.cropLeft = x - (this.captureFragment.screenWidth / 2);
        this.captureFragment.cropRight = (this.captureFragment.screenWidth / 2) + x;
        this.captureFragment.cropTop = y - (this.captureFragment.screenHeight / 2);
        this.captureFragment.cropBottom = y + (this.captureFragment.screenHeight / 2);
        this.captureFragment.cameraController.takePicture(false);
    }
}
