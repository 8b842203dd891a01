/*
 * Forwards two calls to the Indicator it extends under the names callers use: setTabItemTitles
 * goes to setTitles and setViewPager goes to setUpWidthViewPager. It keeps no state and adds no
 * behaviour of its own, so how titles and pages are shown depends on Indicator alone.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import java.util.List;

/**
 * Tab titles over a ViewPager, as Indicator, under the names its callers use.
 */
public class ViewPagerIndicator extends Indicator {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One tab per title, in list order; tab i shows page i.
     */
    public void setTabItemTitles(List<String> titles) {
        setTitles(titles);
    }

    /**
     * Ties the tabs to the pager and shows the given page.
     */
    public void setViewPager(ViewPager pager, int position) {
        setUpWidthViewPager(pager, position);
    }
}
