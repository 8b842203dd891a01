/*
 * A LinearLayout holding a fixed 60dp row with a spinner and a hint text, seen through a window
 * whose height is visibleHeight. onMeasure measures the content at full height but reports
 * visibleHeight, so pulling reveals the content from its bottom edge first. PullController sets
 * the height directly while dragging and animates it on release, and a direct set and the
 * animation cancel each other. contentHeight is also the pull threshold for STATE_READY and the
 * height kept while refreshing.
 */
package com.altevia.kkcredit.view.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altevia.kkcredit.util.LogUtils;

/**
 * Pull-to-refresh header row of XListView and XExpandableListView. Its height is the part pulled
 * into view, from 0 up; the hint and spinner stay at its bottom edge.
 */
public class XListViewHeader extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    /** Pulled far enough: releasing starts a refresh. */
    public static final int STATE_READY = 1;
    public static final int STATE_REFRESHING = 2;

    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    /**
     * 60dp in pixels: the full height of the content and the resting height during a refresh.
     */
    private final int contentHeight;
    /**
     * Starts at 0, so the header is closed until it is pulled.
     */
    private int visibleHeight;
    private ValueAnimator animator;

    public XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        contentHeight = LogUtils.dip2px(context, 60f);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        content.addView(progressBar);
        hintView = new TextView(context);
        hintView.setPadding(LogUtils.dip2px(context, 8f), 0, 0, 0);
        content.addView(hintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // The spinner shows only while refreshing.
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_READY) {
            hintView.setText("松开刷新数据");
        } else if (state == STATE_REFRESHING) {
            hintView.setText("正在加载...");
        } else {
            hintView.setText("下拉刷新");
        }
    }

    /**
     * Hides the hint and spinner while pull-to-refresh is off.
     */
    public void setContentVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the content's space, so the layout stays the same.
        content.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public int getContentHeight() {
        return contentHeight;
    }

    public int getVisibleHeight() {
        return visibleHeight;
    }

    /**
     * Sets the height at once, stopping any running animation. Negative values count as 0.
     */
    public void setVisibleHeight(int height) {
        if (animator != null) {
            animator.cancel();
        }
        applyVisibleHeight(height);
    }

    /**
     * Moves the height to the target over 300 ms.
     */
    public void animateVisibleHeight(int target) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current height, e.g. a release at 150 px during a refresh animates from
        // 150 down to contentHeight.
        animator = ValueAnimator.ofInt(visibleHeight, target);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyVisibleHeight((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyVisibleHeight(int height) {
        // The clamp at 0 keeps the header closed when it is dragged up past closed. requestLayout
        // makes the list measure the row again.
        visibleHeight = Math.max(0, height);
        requestLayout();
    }

    /**
     * The content is measured at its full height; the row itself is only as high as the part
     * pulled into view, and gravity BOTTOM keeps the content at the bottom edge.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        // Replaces the measured height after super has measured the content. For example, a
        // visibleHeight of 30 px shows only the bottom 30 px of the 60dp content.
        setMeasuredDimension(getMeasuredWidth(), visibleHeight);
    }
}
