/*
 * A vertical LinearLayout holding a fixed 50dp row with a spinner and a hint text. The pull
 * distance is stored as the layout's bottom padding, which PullController reads and writes through
 * the margin methods. setBottomMargin applies a value at once, while resetBottomMargin animates it
 * back, and each cancels the other's running animation. setState sets spinner visibility and hint
 * text, and hide and show toggle the row.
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
 * Load-more footer row of XListView and XExpandableListView. Pulling up at the end of the list
 * adds space under the hint (the bottom margin); hidden, the row has no height.
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    /** Pulled up far enough: releasing starts loading. */
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;

    /**
     * The visible row; when it is GONE only the padding is left.
     */
    private final LinearLayout content;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private ValueAnimator animator;

    public XListViewFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);

        content = new LinearLayout(context);
        content.setOrientation(HORIZONTAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(GONE);
        content.addView(progressBar);
        hintView = new TextView(context);
        hintView.setPadding(LogUtils.dip2px(context, 8f), 0, 0, 0);
        content.addView(hintView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LogUtils.dip2px(context, 50f)));
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // The spinner shows only while loading, and any state other than ready or loading shows
        // the default hint.
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_READY) {
            hintView.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            hintView.setText("正在加载...");
        } else {
            hintView.setText("查看更多");
        }
    }

    public void show() {
        content.setVisibility(VISIBLE);
    }

    /**
     * Collapses the row to no height.
     */
    public void hide() {
        content.setVisibility(GONE);
        // Also clears any pull space, so a hidden footer takes no height.
        setBottomMargin(0);
    }

    public int getBottomMargin() {
        // Padding, not a layout margin, holds the value, so the row grows inside the list without
        // new layout params.
        return getPaddingBottom();
    }

    /**
     * Sets the margin at once, stopping any running animation. Negative values count as 0.
     */
    public void setBottomMargin(int margin) {
        if (animator != null) {
            animator.cancel();
        }
        applyBottomMargin(margin);
    }

    /**
     * Brings the margin back to 0 over 300 ms.
     */
    public void resetBottomMargin() {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current padding, so a release at 80 px animates from 80 to 0.
        animator = ValueAnimator.ofInt(getPaddingBottom(), 0);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyBottomMargin((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void applyBottomMargin(int margin) {
        // The padding goes on the bottom only, so the content stays at the top and the space opens
        // below it.
        setPadding(0, 0, 0, Math.max(0, margin));
    }
}
