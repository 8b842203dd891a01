/*
 * Moves a progress bar and a balloon image together from one ValueAnimator, scaling both by the
 * animator's fraction so they reach their targets at the same moment.
 */
package com.altevia.kkcredit.business;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;

class BalloonAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final EnhanceCreditActivity activity;

    BalloonAnimationUpdateListener(EnhanceCreditActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The fraction runs from 0 to 1; e.g. progressPercent 60, barWidth 500 and fraction 0.5
        // give progress (int)(60*0.5)=30 and a shift of 0.5*(500*60/100)=150 px.
        float progress = animation.getAnimatedFraction();
        activity.progressbarEnhancecredit
                .setProgress((int) (activity.progressPercent * progress));
        activity.imgBallonEnhancecredit
                .setTranslationX(progress
                        * ((activity.barWidth * activity.progressPercent) / 100f));
    }
}
