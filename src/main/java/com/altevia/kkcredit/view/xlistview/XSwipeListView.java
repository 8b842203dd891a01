/*
 * Adds a left swipe to the rows of an XListView by watching every touch in dispatchTouchEvent
 * before the list sees it. ACTION_DOWN records the touched data row and closes any other open row.
 * ACTION_MOVE turns a mostly horizontal drag past the touch slop into a swipe and slides that
 * row's front view. ACTION_UP or ACTION_CANCEL then settles the row open or closed, and a still
 * tap goes to the listener as a front or back click. openedFront and openedPosition track the one
 * open row, and recycling or a data change closes it at once.
 */
package com.altevia.kkcredit.view.xlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * XListView whose rows can be swiped left to uncover a view behind them. A row that can swipe is
 * a ViewGroup whose last child is the front view, drawn over the back view(s) before it, as in a
 * FrameLayout. A swiped-open row keeps offsetLeft pixels of its front in view; one row is open at
 * a time, and a touch on another row closes it.
 */
public class XSwipeListView extends XListView {

    /** The swipe mode in which rows swipe left; any other mode, such as 0, turns swiping off. */
    private static final int SWIPE_MODE_LEFT = 3;

    /**
     * Distance in pixels a touch may travel and still count as a tap; a drag must exceed it before
     * a swipe starts.
     */
    private final int touchSlop;
    private BaseSwipeListViewListener swipeListener;
    /**
     * Checked only before a swipe begins, so changing it does not stop a swipe already under way.
     */
    private int swipeMode = SWIPE_MODE_LEFT;
    private int offsetLeft = 0;

    /**
     * Where the last ACTION_DOWN landed, in this view's coordinates; moves are measured from here,
     * and a tap must stay within touchSlop of it.
     */
    private float downX;
    private float downY;
    /** Adapter position and row under the last ACTION_DOWN; -1 and null off the data rows. */
    private int downPosition = -1;
    private View downRow;
    /**
     * True from the ACTION_MOVE that starts a swipe until the next ACTION_UP or ACTION_CANCEL;
     * meanwhile the list gets no further events of the gesture, and ACTION_DOWN resets it.
     */
    private boolean swiping = false;
    /**
     * Front translation when the swipe began, so dragging an open row continues from
     * -openDistance() instead of jumping to 0.
     */
    private float swipeStartTranslation;

    /** Front view and adapter position of the open row; null and -1 when none is open. */
    private View openedFront;
    private int openedPosition = -1;

    public XSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A row that scrolls away is reused for another item, so it goes back closed.
        setRecyclerListener(new RecyclerListener() {
            @Override
            public void onMovedToScrapHeap(View view) {
                View front = frontOf(view);
                if (front != null) {
                    closeNow(front);
                }
            }
        });
    }

    /**
     * Closes the open row at once when the data changes, because its view may then show another
     * item.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    if (openedFront != null) {
                        closeNow(openedFront);
                    }
                }
            });
        }
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        this.swipeListener = listener;
    }

    /**
     * 3 lets rows swipe left; 0 turns swiping off. An open row stays open.
     */
    public void setSwipeMode(int mode) {
        this.swipeMode = mode;
    }

    /**
     * Width in pixels of the front view that stays in view when a row is open. For example, a
     * 1080px row with an offset of 888 opens by 192px.
     */
    public void setOffsetLeft(int offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    /**
     * Slides the row at the adapter position back to closed, if it is on screen.
     */
    public void closeAnimate(int position) {
        // Adapter positions skip the header rows, and children are numbered from the first visible
        // row: position 5 with 1 header and first visible 3 is child 3. Off screen getChildAt
        // gives null, frontOf(null) is null, and nothing animates.
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        View front = frontOf(row);
        if (front != null) {
            front.animate().translationX(0).setDuration(200).start();
        }
        // The open-row record is cleared even when the row was not on screen to animate.
        if (position == openedPosition) {
            openedFront = null;
            openedPosition = -1;
        }
    }

    public void closeOpenedItems() {
        if (openedPosition != -1) {
            closeAnimate(openedPosition);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                swiping = false;
                downX = ev.getX();
                downY = ev.getY();
                // pointToPosition counts header rows and gives INVALID_POSITION for points outside
                // every row.
                int listPosition = pointToPosition((int) downX, (int) downY);
                int adapterPosition = listPosition - getHeaderViewsCount();
                // Only data rows can swipe or be clicked. With 2 headers, 10 items and 1 footer,
                // getCount() is 13 and adapter positions 0 to 9 pass; headers, footers and empty
                // space leave downRow null.
                if (listPosition != INVALID_POSITION && adapterPosition >= 0
                        && adapterPosition < getCount() - getHeaderViewsCount() - getFooterViewsCount()) {
                    downPosition = adapterPosition;
                    downRow = getChildAt(listPosition - getFirstVisiblePosition());
                } else {
                    downPosition = -1;
                    downRow = null;
                }
                // A touch anywhere but on the open row closes it, including a touch outside every
                // row; a touch on the open row leaves it open so it can be dragged back or tapped.
                if (openedFront != null && openedFront != frontOf(downRow)) {
                    closeOpenedItems();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                View front = frontOf(downRow);
                if (!swiping && front != null && swipeMode == SWIPE_MODE_LEFT) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    // Horizontal travel must pass the slop and also beat the vertical travel, so
                    // vertical drags stay list scrolls.
                    if (dx > touchSlop && dx > dy) {
                        swiping = true;
                        swipeStartTranslation = front.getTranslationX();
                        // The list stops its own scroll, click and pull handling for this gesture.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        // The copy keeps the position and time of ev, with only the action
                        // changed.
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (swiping) {
                    // The finger's travel since ACTION_DOWN is added to the starting translation
                    // and clamped to the range -openDistance() to 0. With openDistance() 192, a
                    // start of 0 and a drag of -300, the front stops at -192; a drag to the right
                    // never moves it past 0.
                    float translation = swipeStartTranslation + ev.getX() - downX;
                    front.setTranslationX(Math.max(-openDistance(), Math.min(0, translation)));
                    // Returning without calling super keeps these moves from the list.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    View swiped = frontOf(downRow);
                    // Past half the open distance the row snaps open, otherwise it closes: with
                    // 192, a release at -100 opens and one at -90 closes.
                    if (swiped.getTranslationX() < -openDistance() / 2f) {
                        swiped.animate().translationX(-openDistance()).setDuration(200).start();
                        // Any other open row was closed at ACTION_DOWN, so this becomes the only
                        // open row.
                        openedFront = swiped;
                        openedPosition = downPosition;
                    } else {
                        swiped.animate().translationX(0).setDuration(200).start();
                        if (swiped == openedFront) {
                            openedFront = null;
                            openedPosition = -1;
                        }
                    }
                    // The release is consumed, like the moves before it.
                    return true;
                }
                // A tap is an ACTION_UP on a data row whose finger stayed within touchSlop on both
                // axes; the event still goes on to the list afterwards.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && downRow != null && swipeListener != null
                        && Math.abs(ev.getX() - downX) <= touchSlop && Math.abs(ev.getY() - downY) <= touchSlop) {
                    notifyClick(ev.getX());
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A tap inside the front view's current bounds is a front click; elsewhere on the row it is a
     * back click. A row without a front view only has front clicks.
     */
    private void notifyClick(float x) {
        View front = frontOf(downRow);
        if (front == null) {
            swipeListener.onClickFrontView(downPosition);
            return;
        }
        // Front bounds in list coordinates add the row's left, the front's left inside the row and
        // its current slide. With both lefts 0, a translation of -192 and a width of 1080, the
        // front covers -192 to 888, so a tap at 950 is a back click.
        float left = downRow.getLeft() + front.getLeft() + front.getTranslationX();
        if (x >= left && x < left + front.getWidth()) {
            swipeListener.onClickFrontView(downPosition);
        } else {
            swipeListener.onClickBackView(downPosition);
        }
    }

    /**
     * How far an open row's front is moved: the list width less offsetLeft.
     */
    private int openDistance() {
        // An offset wider than the list gives 0, so rows then cannot move.
        return Math.max(0, getWidth() - offsetLeft);
    }

    private void closeNow(View front) {
        // A running open or close animation is cancelled first; otherwise it would keep setting
        // the translation after the reset.
        front.animate().cancel();
        front.setTranslationX(0);
        if (front == openedFront) {
            openedFront = null;
            openedPosition = -1;
        }
    }

    /**
     * The sliding view of a row: its last child, when it has at least two.
     */
    private static View frontOf(View row) {
        // Null and rows with fewer than two children have no front and cannot swipe.
        if (row instanceof ViewGroup && ((ViewGroup) row).getChildCount() >= 2) {
            ViewGroup group = (ViewGroup) row;
            return group.getChildAt(group.getChildCount() - 1);
        }
        return null;
    }
}
