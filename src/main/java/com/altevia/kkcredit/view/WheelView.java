/*
 * Builds one TextView row per item inside a ScrollView, with offset blank rows at each end, and
 * onMeasure fixes the height to exactly 2 * offset + 1 rows. Because of the blank rows, a scroll
 * position of index * itemHeight puts item index in the middle slot, so every conversion is a
 * multiply or divide by itemHeight. setItems and setSeletion record the selection and leave the
 * scroll to the next onLayout. A touch release starts a 50 ms poll that waits for the fling to
 * stop, then snaps to the nearest item and tells the listener. Every scroll change recolours the
 * rows.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.altevia.kkcredit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: a vertical list of texts that snaps to whole items, with the selected item in the
 * middle between two lines. offset blank rows above and below let the first and last items reach
 * the middle, so 2 * offset + 1 rows are visible.
 */
public class WheelView extends ScrollView {

    private final LinearLayout container;
    private final Paint linePaint = new Paint();
    /**
     * Height of every row, 40dp in pixels; every index and scroll conversion multiplies or divides
     * by it.
     */
    private final int itemHeight;

    private List<String> items = new ArrayList<String>();
    /**
     * The default of 1 gives a three-row wheel.
     */
    private int offset = 1;

    /**
     * Index into items of the item in the middle.
     */
    private int selectedIndex;

    private OnWheelViewListener onWheelViewListener;

    /**
     * Set by setSeletion until a layout has scrolled to the selected item.
     */
    private boolean selectionPending;

    /**
     * Scroll position seen by the last check; the wheel has stopped when it is seen again.
     */
    private int lastScrollY;

    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            // The wheel is still moving, so the new position is recorded and checked again in 50
            // ms. Only two checks 50 ms apart that see the same scrollY count as stopped.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, 50);
                return;
            }
            if (items.isEmpty()) {
                return;
            }
            // Nearest item to the scroll position, e.g. itemHeight 120 px and scrollY 190 give
            // 1.58, which rounds to 2, then is clamped to the item range.
            int index = Math.round(getScrollY() / (float) itemHeight);
            index = Math.max(0, Math.min(index, items.size() - 1));
            selectedIndex = index;
            // The snap scroll calls onScrollChanged and recolours the rows, but it does not repost
            // the check, so the listener fires once per release.
            smoothScrollTo(0, index * itemHeight);
            if (onWheelViewListener != null) {
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = dp(40);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setBackgroundColor(getResources().getColor(R.color.bg_white));
        linePaint.setColor(getResources().getColor(R.color.light_gray));
        linePaint.setStrokeWidth(dp(1));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    /**
     * @param offset blank rows above and below the items
     */
    public void setOffset(int offset) {
        this.offset = offset;
        fillItems();
    }

    /**
     * Puts the item at position in the middle; may be called before {@link #setItems(List)}.
     * The listener is not called for it.
     */
    public void setSeletion(int position) {
        // position is not clamped here; only setItems clamps it against the list.
        selectedIndex = position;
        // Scrolling waits for the next layout, when the rows have their heights.
        selectionPending = true;
        requestLayout();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<String>(list);
        fillItems();
        // Keeps the earlier selection when it still fits: a selection of 5 with a new 3-item list
        // becomes 2. With an empty list the min gives -1 and the max raises it to 0.
        setSeletion(Math.max(0, Math.min(selectedIndex, items.size() - 1)));
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * Rebuilds every row from items and offset, so row i of the container shows items.get(i -
     * offset). An empty list leaves no rows, and only the two lines are drawn.
     */
    private void fillItems() {
        container.removeAllViews();
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        for (String item : items) {
            container.addView(createItemView(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItemView(""));
        }
        refreshItemColors();
        requestLayout();
    }

    private TextView createItemView(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(text);
        return tv;
    }

    /**
     * The item in the middle is dark, the others light.
     */
    private void refreshItemColors() {
        // Container row in the middle slot is the scroll in rows plus the blank rows above it,
        // e.g. offset 1 and scrollY 0 give row 1, which is items.get(0).
        int middle = Math.round(getScrollY() / (float) itemHeight) + offset;
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            tv.setTextColor(getResources().getColor(i == middle ? R.color.font_black : R.color.font_hint_gray));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced whatever the parent offers, e.g. offset 1 and 40dp rows give
        // exactly 120dp.
        int height = itemHeight * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The container has height 0 until its rows are laid out. The flag stays set until a
        // layout where they are, so the pending scroll is not lost.
        if (selectionPending && container.getHeight() > 0) {
            selectionPending = false;
            scrollTo(0, selectedIndex * itemHeight);
            refreshItemColors();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // A fling goes on after the finger is lifted; the snap waits until it stops.
            lastScrollY = getScrollY();
            removeCallbacks(scrollCheck);
            postDelayed(scrollCheck, 50);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas of a scrolled view is in content coordinates, so getScrollY is added to keep
        // the two lines fixed around the middle row on screen.
        float top = getScrollY() + offset * itemHeight;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending snap check so it never runs after the view is detached.
        removeCallbacks(scrollCheck);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Told the item chosen when the wheel comes to rest after a touch.
     */
    public static class OnWheelViewListener {
        /**
         * Called on the UI thread from the snap check with the clamped index and its text;
         * setItems and setSeletion never call it.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
