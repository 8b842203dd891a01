/*
 * Plain FrameLayout with only the code-only constructor, so it is created in code and cannot be
 * inflated from XML.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame a JazzyViewPager page can be wrapped in; the page is its first child. JazzyViewPager
 * draws no outlines, so this is a plain frame.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
