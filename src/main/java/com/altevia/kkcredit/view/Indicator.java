/*
 * Lays out one weighted TextView per title so all tabs share the width equally, and draws a
 * tab-wide line along the bottom edge. Two kinds of state come from the pager's listener:
 * scrollPosition and scrollOffset move the line on every scroll frame, while onPageSelected
 * recolours the titles. setTitles and setUpWidthViewPager may be called in either order, since
 * each refreshes the colours from the state already stored. Tab clicks do nothing until a pager is
 * set.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.util.LogUtils;

import java.util.List;

/**
 * Row of equal-width tab titles over a ViewPager. The selected title is green, and a green line
 * under the titles follows the pager while it scrolls. Tapping a title shows its page.
 */
public class Indicator extends LinearLayout {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private final int selectedColor;
    private final int normalColor;

    private ViewPager viewPager;
    /** Page the line starts on, and how far (0 to 1) it has moved towards the next page. */
    private int scrollPosition;
    private float scrollOffset;

    public Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A LinearLayout draws nothing of its own unless told to; the line is drawn in onDraw.
        setWillNotDraw(false);
        selectedColor = ContextCompat.getColor(context, R.color.normal_green);
        normalColor = ContextCompat.getColor(context, R.color.font_black);
        linePaint.setColor(selectedColor);
        lineHeight = LogUtils.dip2px(context, 2f);
    }

    /**
     * Replaces the tabs with one title each, in list order. Tab i shows page i.
     */
    public void setTitles(List<String> titles) {
        removeAllViews();
        int padding = LogUtils.dip2px(getContext(), 12f);
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(normalColor);
            tab.setPadding(0, padding, 0, padding);
            final int page = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(page);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row, which onDraw relies
            // on when it divides the width by the child count.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Colours the tab of the page last stored, which is 0 before any pager is set.
        highlight(scrollPosition);
    }

    /**
     * Ties the tabs to the pager and shows the given page.
     */
    public void setUpWidthViewPager(ViewPager pager, int position) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
                scrollOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        // The position is also stored here, so the line and the colours match the given page
        // before the pager reports any scroll or selection.
        pager.setCurrentItem(position);
        scrollPosition = position;
        scrollOffset = 0f;
        highlight(position);
        invalidate();
    }

    /**
     * Treats every child as a TextView, which is what setTitles adds. A position beyond the tabs
     * leaves all of them in the normal colour.
     */
    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0) {
            return;
        }
        // With a width of 900 and three tabs, tabWidth is 300; at position 1 with an offset of 0.5
        // the line runs from 450 to 750.
        float tabWidth = (float) getWidth() / getChildCount();
        float left = (scrollPosition + scrollOffset) * tabWidth;
        canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
    }
}
