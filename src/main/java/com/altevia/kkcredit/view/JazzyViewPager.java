/*
 * Keeps a map from adapter position to the page object that instantiateItem returned, so code that
 * holds only a position can find the page's child view through the adapter's isViewFromObject. The
 * map is pruned each time a new object is registered, against the children present at that moment.
 * One flag gates touch handling: when paging is off, both intercept and touch return false, so the
 * pager neither starts nor continues a swipe.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Banner ViewPager that remembers the page object of each position, so an adapter can find the
 * page view again when it is destroyed, and whose swiping can be switched off.
 */
public class JazzyViewPager extends ViewPager {

    /**
     * Page transition. Only Standard, the plain slide of ViewPager, is used.
     */
    public enum TransitionEffect {
        Standard
    }

    private TransitionEffect effect = TransitionEffect.Standard;
    private boolean pagingEnabled = true;
    /**
     * Number of real pages behind the adapter's endless count.
     */
    private int remainder;
    /**
     * Maps a position to its page object; registering a position again replaces its entry.
     */
    private final Map<Integer, Object> objects = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    /**
     * true, the default, lets the user swipe between pages. Pages can still be changed in code.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    /**
     * Registers the object instantiateItem returned for a position. Entries whose page is no
     * longer a child of this pager are dropped here, so the map holds only live pages.
     */
    public void setObjectForPosition(Object object, int position) {
        // An object is kept only while some current child matches it. With no adapter set, every
        // entry is dropped, because findChildForObject then returns null.
        Iterator<Map.Entry<Integer, Object>> it = objects.entrySet().iterator();
        while (it.hasNext()) {
            if (findChildForObject(it.next().getValue()) == null) {
                it.remove();
            }
        }
        objects.put(position, object);
    }

    /**
     * The child view that holds the object registered for the position, or null if there is
     * none.
     */
    public View findViewFromObject(int position) {
        Object object = objects.get(position);
        if (object == null) {
            return null;
        }
        return findChildForObject(object);
    }

    /**
     * Linear search over the attached children; the adapter decides which child belongs to the
     * object.
     */
    private View findChildForObject(Object object) {
        PagerAdapter adapter = getAdapter();
        if (adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
