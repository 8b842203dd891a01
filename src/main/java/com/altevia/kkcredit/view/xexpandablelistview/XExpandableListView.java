/*
 * Wires a PullController to this ExpandableListView. The controller adds the header row when it is
 * built and the footer at the first setAdapter. Every touch event goes to the controller before
 * the normal list handling, and the public setters and stop calls are passed on unchanged.
 */
package com.altevia.kkcredit.view.xexpandablelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.altevia.kkcredit.view.xlistview.PullController;

/**
 * ExpandableListView with the pull-to-refresh and load-more of XListView (see PullController).
 */
public class XExpandableListView extends ExpandableListView {

    /** Listener for refresh and load-more requests. */
    public interface IXExpandableListViewListener extends PullController.Listener {
    }

    private final PullController pull;

    public XExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The controller's constructor adds the header, so the header is in place before any
        // adapter is set.
        pull = new PullController(this);
    }

    /**
     * The footer is added with the first adapter, so it stays the last row.
     */
    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        pull.addFooterOnce();
        super.setAdapter(adapter);
    }

    public void setExpandableListViewListener(IXExpandableListViewListener listener) {
        pull.setListener(listener);
    }

    public void setPullRefreshEnable(boolean enable) {
        pull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pull.setPullLoadEnable(enable);
    }

    public void stopRefresh() {
        pull.stopRefresh();
    }

    public void stopLoadMore() {
        pull.stopLoadMore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pull.onTouchEvent(ev);
        // The controller only watches the event; the return value and the scrolling stay the
        // list's own.
        return super.onTouchEvent(ev);
    }
}
