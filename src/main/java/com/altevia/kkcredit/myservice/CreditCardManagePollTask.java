/*
 * Repeating runnable for the manage screen. Each run restarts the loading-line, kakatu and circle
 * animations, fires a gathering status query, and then re-posts itself. It keeps going until
 * something removes it from the handler.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

class CreditCardManagePollTask implements Runnable {
    final CreditCardManageActivity manageActivity;

    CreditCardManagePollTask(CreditCardManageActivity activity) {
        this.manageActivity = activity;
    }

    @Override
    public void run() {
        refreshLoadingAnimation();
        // 30000 ms, so queries run 30 seconds apart, measured from the end of each run.
        manageActivity.handler.postDelayed(this, 30000L);
    }

    void refreshLoadingAnimation() {
        manageActivity.iv_loading_line.setVisibility(View.VISIBLE);
        manageActivity.iv_loading_line.startAnimation(manageActivity.translateAnimation);
        manageActivity.iv_kakatu.startAnimation(manageActivity.kakatuAnimation);
        manageActivity.iv_circle.setVisibility(View.VISIBLE);
        manageActivity.iv_circle.startAnimation(manageActivity.circleAnimation);
        manageActivity.queryGatherStatus();
    }
}
