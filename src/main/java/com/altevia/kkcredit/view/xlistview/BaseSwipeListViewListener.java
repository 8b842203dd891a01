package com.altevia.kkcredit.view.xlistview;

/**
 * Taps on the rows of an XSwipeListView. Positions count adapter items, without the header. Both
 * methods do nothing by default.
 */
public abstract class BaseSwipeListViewListener {

    /**
     * A tap on the part of the row that slides.
     */
    public void onClickFrontView(int position) {
    }

    /**
     * A tap on the part of the row that a swipe uncovers.
     */
    public void onClickBackView(int position) {
    }
}
