/*
 * Hosts the camera preview as a RelativeLayout that measures itself to exactly the width and
 * height its parent offers, and reports that size to one optional listener. The listener is told
 * from onMeasure, unless CameraConfig.skipPreviewResize is set, and again from onSizeChanged, so
 * it can receive the same size more than once per layout pass. The aspect ratio is kept and
 * validated, and a new value triggers a fresh layout request.
 */
package com.cytalin.camerasdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cytalin.camerasdk.utils.CameraConfig;
import com.cytalin.camerasdk.utils.LogUtil;

public class PreviewFrameLayout extends RelativeLayout {
    private static final String logTag = PreviewFrameLayout.class.getSimpleName();
    private double aspectRatio;
    private int fullScreenType;
    private OnSizeChangedListener sizeChangedListener;

    public interface OnSizeChangedListener {
        void onPreviewSizeChanged(int width, int height);
    }

    /**
     * Starts with fullScreenType 2 and a 4:3 ratio. setAspectRatio does request a layout here,
     * because the field is still 0.0 when it is compared.
     */
    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.fullScreenType = 2;
        setAspectRatio(1.3333333333333333d);
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        LogUtil.verbose(logTag, "[onMeasure] + BEGIN, widthSpec = " + widthSpec + ", heightSpec = " + heightSpec);
        // getSize drops the mode bits, so the parent's offered pixels are used whether the mode
        // was EXACTLY, AT_MOST or UNSPECIFIED.
        int previewWidth = MeasureSpec.getSize(widthSpec);
        int previewHeight = MeasureSpec.getSize(heightSpec);
        LogUtil.info(logTag, "[onMeasure] before previewWidth = " + previewWidth + ", previewHeight = " + previewHeight);
        if (!CameraConfig.skipPreviewResize) {
            LogUtil.info(logTag, "[onMeasure] after previewWidth = " + previewWidth + ", previewHeight = " + previewHeight);
            LogUtil.info(logTag, "[onMeasure] mAspectRatio = " + this.aspectRatio);
            LogUtil.info(logTag, "[onMeasure] scaleX = " + (((float) previewWidth) / ((float) widthSpec)) + ", scaleY = " + (((float) previewHeight) / ((float) heightSpec)));
            if (this.sizeChangedListener != null) {
                this.sizeChangedListener.onPreviewSizeChanged(previewWidth, previewHeight);
            }
        }
        // The offered sizes are applied exactly, whatever mode the parent used.
        super.onMeasure(MeasureSpec.makeMeasureSpec(previewWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(previewHeight, MeasureSpec.EXACTLY));
        LogUtil.verbose(logTag, "[onMeasure] + END");
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (this.sizeChangedListener != null) {
            this.sizeChangedListener.onPreviewSizeChanged(width, height);
        }
    }

    /**
     * A ratio of 0 or less throws IllegalArgumentException. Setting the same ratio again skips
     * requestLayout.
     */
    public void setAspectRatio(double ratio) {
        if (ratio <= 0.0d) {
            throw new IllegalArgumentException();
        } else if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

    public void setFullScreenType(int fullScreenType) {
        this.fullScreenType = fullScreenType;
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops notifications.
     */
    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }
}
