/*
 * Turns each animated value into a score in tvScore, mapping bands of the value piecewise linearly
 * onto score ranges. It then refreshes the level colour from activity.score.
 */
package com.altevia.kkcredit.my;

import android.animation.ValueAnimator;

class CreditScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	final CreditScoreActivity	activity;

	CreditScoreAnimatorListener(CreditScoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		float degree = (Float) animation.getAnimatedValue();
		// For example, value 20 gives 350 + 20/40*155 = 427.5, shown as 428 by Math.round, and
		// value 100 gives 550 + 10/50*110 = 572.
		if (degree <= 40) {
			degree = 350 + degree / 40 * 155;
		} else if (degree <= 90) {
			degree = 500 + (degree - 40) / 50 * 53;
		} else if (degree <= 140) {
			degree = 550 + (degree - 90) / 50 * 110;
		} else if (degree <= 190) {
			degree = 650 + (degree - 140) / 50 * 65;
		} else if (degree <= 216) {
			degree = 700 + (degree - 190) / 40 * 80;
		} else {
			degree = 750 + (degree - 216) * 1000 / 2;
		}
		activity.tvScore.setText("" + Math.round(degree));
		activity.updateLevelColor(activity.score);
	}
}
