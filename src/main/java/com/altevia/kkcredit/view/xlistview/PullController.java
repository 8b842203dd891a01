/*
 * Attaches one header and one footer to the given ListView and drives both from the list's touch
 * events. onTouchEvent tracks raw Y between events: with the list at its top, a downward drag
 * grows the header, and at its end an upward drag grows the footer's bottom margin, each by 1/1.8
 * of the finger's travel. A release past the header's content height, or past 50dp of margin, sets
 * refreshing or loading and calls the listener. That flag blocks a second request until the
 * matching stop call. The owning list must forward every touch event and call addFooterOnce before
 * its first adapter.
 */
package com.altevia.kkcredit.view.xlistview;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.altevia.kkcredit.util.LogUtils;

/**
 * The pull-to-refresh and load-more of XListView and XExpandableListView. Pulling the top of the
 * list down past the header height and releasing calls onRefresh; pulling the end of the list up
 * by 50dp and releasing, or tapping the footer, calls onLoadMore. Each stays busy until
 * stopRefresh or stopLoadMore. Refresh starts enabled and load-more disabled.
 */
public class PullController {

    /** Listener for refresh and load-more requests. */
    public interface Listener {
        void onRefresh();

        void onLoadMore();
    }

    /** The finger moves this many times further than the header or footer grows. */
    private static final float OFFSET_RATIO = 1.8f;

    private final ListView list;
    private final XListViewHeader header;
    private final XListViewFooter footer;
    /**
     * 50dp in pixels: the footer margin needed for a release to start a load.
     */
    private final int pullLoadMoreDelta;
    private Listener listener;
    private boolean footerAdded = false;

    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean refreshing = false;
    private boolean loading = false;

    /** Raw Y of the last touch event, or -1 between gestures. */
    private float lastY = -1;

    public PullController(ListView list) {
        this.list = list;
        pullLoadMoreDelta = LogUtils.dip2px(list.getContext(), 50f);
        header = new XListViewHeader(list.getContext());
        // Added as not selectable, so taps on the header do not count as item clicks.
        list.addHeaderView(header, null, false);
        footer = new XListViewFooter(list.getContext());
        // Stays hidden until setPullLoadEnable(true), matching load-more starting disabled.
        footer.hide();
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the footer is the second way to load, with the same guards as a
                // release.
                if (pullLoadEnabled && !loading) {
                    startLoadMore();
                }
            }
        });
    }

    /**
     * Called with the first adapter, so the footer stays the last row.
     */
    public void addFooterOnce() {
        // Later adapters are set without adding a second footer.
        if (!footerAdded) {
            list.addFooterView(footer, null, false);
            footerAdded = true;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnabled = enable;
        // Only the hint and spinner are hidden; the header row itself stays in the list.
        header.setContentVisible(enable);
    }

    /**
     * Shows or hides the footer. A load in progress keeps running until stopLoadMore.
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        if (enable) {
            footer.show();
            // Re-enabling during a load shows the loading state rather than resetting it.
            footer.setState(loading ? XListViewFooter.STATE_LOADING : XListViewFooter.STATE_NORMAL);
        } else {
            footer.hide();
        }
    }

    /**
     * Ends a refresh and hides the header.
     */
    public void stopRefresh() {
        // Does nothing when no refresh is running, so repeated calls change nothing.
        if (refreshing) {
            refreshing = false;
            header.setState(XListViewHeader.STATE_NORMAL);
            // refreshing is already false here, so the header animates closed to 0.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            footer.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    private void startLoadMore() {
        loading = true;
        footer.setState(XListViewFooter.STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    /**
     * While refreshing the header rests at its full height; otherwise it closes.
     */
    private void resetHeaderHeight() {
        // For example, after a release at 150 px with a 120 px content height, the header rests at
        // 120 while refreshing and goes to 0 otherwise.
        header.animateVisibleHeight(refreshing ? header.getContentHeight() : 0);
    }

    /** Follows a touch event of the list; the list then handles the event as usual. */
    public void onTouchEvent(MotionEvent ev) {
        // For a gesture whose ACTION_DOWN was not seen, tracking starts at its first event, so the
        // first move has dy 0.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy > 0 means the finger moved down since the last event.
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch comes first. It keeps running for upward moves while the
                // header is open, so pulling back shrinks it before the list scrolls.
                if (pullRefreshEnabled && list.getFirstVisiblePosition() == 0
                        && (header.getVisibleHeight() > 0 || dy > 0)) {
                    // For example, a 90 px move adds 50 px; the header itself clamps the height at
                    // 0.
                    header.setVisibleHeight(header.getVisibleHeight() + (int) (dy / OFFSET_RATIO));
                    if (!refreshing) {
                        // During a refresh the header keeps its refreshing state while it is
                        // dragged.
                        header.setState(header.getVisibleHeight() > header.getContentHeight()
                                ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
                    }
                    // Keeps the list at its top while the header grows.
                    list.setSelection(0);
                } else if (pullLoadEnabled && !loading && list.getLastVisiblePosition() == list.getCount() - 1
                        && (footer.getBottomMargin() > 0 || dy < 0)) {
                    // The minus is there because an upward move has dy < 0, so dy of -90 adds 50
                    // px of margin.
                    footer.setBottomMargin(footer.getBottomMargin() - (int) (dy / OFFSET_RATIO));
                    footer.setState(footer.getBottomMargin() > pullLoadMoreDelta
                            ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                // Both ends are checked on release, since a short list can show its first and last
                // rows at once.
                if (list.getFirstVisiblePosition() == 0 && header.getVisibleHeight() > 0) {
                    if (pullRefreshEnabled && !refreshing
                            && header.getVisibleHeight() > header.getContentHeight()) {
                        // Set before the listener runs, so a stopRefresh inside it takes effect.
                        refreshing = true;
                        header.setState(XListViewHeader.STATE_REFRESHING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (list.getLastVisiblePosition() == list.getCount() - 1 && footer.getBottomMargin() > 0) {
                    if (pullLoadEnabled && !loading && footer.getBottomMargin() > pullLoadMoreDelta) {
                        startLoadMore();
                    }
                    // The margin always springs back, whether or not a load started.
                    footer.resetBottomMargin();
                }
                break;
        }
    }
}
