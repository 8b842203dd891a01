/*
 * Repeating task that shows the activity's loading line, starts its translate animation and
 * queries the gather status, then reposts itself on the activity's handler.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

/**
 * 数据采集中滚动条线报头
 */
class LoadingLineRunnable implements Runnable {
    /**
     * 绑定该Runnable的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;

    LoadingLineRunnable(CreditCardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.showLoadingLine();
        // 每隔30s显示一次滚动条
        this.activity.handler.postDelayed(this, 30 * 1000);
    }

    /**
     * 显示滚动条，开始运行动画，并查询采集状态
     */
    void showLoadingLine() {
        this.activity.iv_loading_line.setVisibility(View.VISIBLE);
        this.activity.iv_loading_line.startAnimation(this.activity.translateAnimation);

        this.activity.queryGatherStatus();
    }
}
