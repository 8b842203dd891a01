/*
 * Handles the pull inside onTouchEvent. While the view is at the top, downward moves shift the
 * first child by translation instead of scrolling, and the release decides whether to refresh.
 * lastY and pulled are the state shared across the events of one gesture; lastY is reset on every
 * release so that the next gesture starts fresh. Events outside a pull go to ScrollView unchanged.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.altevia.kkcredit.util.LogUtils;

/**
 * ScrollView that can be pulled down when it is scrolled to the top. The content follows the
 * finger at half speed; releasing after a pull of at least 60dp calls the listener. The content
 * always springs back on release, so callers need not end the refresh.
 */
public class PullToRefreshScrollView extends ScrollView {

    public interface OnPullRefreshListener {
        void onRefresh();
    }

    private static final float PULL_RATIO = 0.5f;

    private OnPullRefreshListener listener;
    private final int refreshDistance;
    /** Raw Y of the last touch event while pulling, or -1 when not pulling. */
    private float lastY = -1;
    /**
     * Current downward offset of the content in pixels; it is never negative.
     */
    private float pulled;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDistance = LogUtils.dip2px(context, 60f);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move can arrive without a down seen here, for example when the down went to a
                // child, so that first move only sets the baseline.
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Pulls only at the top, and keeps pulling until the content is back in place.
                if (getScrollY() == 0 && (pulled > 0 || dy > 0)) {
                    // A 100px finger drag moves the content 50px. Moving back up reduces the pull,
                    // clamped at 0. Each pulled move is consumed, so ScrollView does not scroll as
                    // well.
                    pulled = Math.max(0, pulled + dy * PULL_RATIO);
                    content.setTranslationY(pulled);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulled > 0) {
                    // Refreshes only on a real release past the threshold: at density 3, 60dp is
                    // 180px of pull, or 360px of finger travel. A cancel springs back without
                    // refreshing.
                    boolean refresh = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && pulled >= refreshDistance;
                    pulled = 0;
                    content.animate().translationY(0).setDuration(300).start();
                    // ScrollView ends its own drag on a cancel, without a fling.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (refresh && listener != null) {
                        listener.onRefresh();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
