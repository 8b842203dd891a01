/*
 * Waits for the enhance-credit progress bar to be laid out, records its measured width in
 * barWidth, then starts the progress animation; BalloonAnimationUpdateListener uses barWidth to
 * place the balloon.
 */
package com.altevia.kkcredit.business;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;

class EnhanceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final EnhanceCreditActivity activity;

    EnhanceLayoutListener(EnhanceCreditActivity activity) {
        this.activity = activity;

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onGlobalLayout() {
        // Removing the listener first means the width is read and the animation started only once,
        // not again on every later layout pass.
        activity.progressbarEnhancecredit.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        // Before layout, getWidth() is 0, which would give a balloon offset of 0.
        activity.barWidth = activity.progressbarEnhancecredit.getWidth();
        activity.startProgressAnimation();
    }
}
