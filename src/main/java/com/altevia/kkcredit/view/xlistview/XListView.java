/*
 * Gives a plain ListView the same wiring as XExpandableListView. Each constructor builds the
 * PullController, which adds the header. setAdapter adds the footer once, touches go to the
 * controller first and then to ListView, and the other public methods forward to the controller or
 * to ListView.
 */
package com.altevia.kkcredit.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView with pull-to-refresh and load-more (see PullController).
 */
public class XListView extends ListView {

    /** Listener for refresh and load-more requests. */
    public interface IXListViewListener extends PullController.Listener {
    }

    private final PullController pull;

    public XListView(Context context) {
        super(context);
        // Each constructor calls a different super, and the field is final, so all three create
        // the controller.
        pull = new PullController(this);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pull = new PullController(this);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pull = new PullController(this);
    }

    /**
     * The footer is added with the first adapter, so it stays the last row.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        pull.addFooterOnce();
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        pull.setListener(listener);
    }

    public void setPullRefreshEnable(boolean enable) {
        pull.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pull.setPullLoadEnable(enable);
    }

    /**
     * Whether a divider is drawn above the footer.
     */
    public void setFootDividerVisibale(boolean visible) {
        // ListView.setFooterDividersEnabled covers every footer row, including the load-more one.
        setFooterDividersEnabled(visible);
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
        // The controller never consumes the event, so the ListView's own result is returned.
        return super.onTouchEvent(ev);
    }
}
