/*
 * Sets the fragment's banner autoScroll flag from touch events on the view it is attached to.
 */
package com.altevia.kkcredit.fragments;

import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {

    private final HomeFragment fragment;

    HomeTouchListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any action other than ACTION_UP, such as DOWN or MOVE, sets autoScroll to false, so
     * scrolling is paused while a finger is down.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 仅在手指抬起时恢复自动滚动，不消费事件
        fragment.autoScroll = event.getAction() == MotionEvent.ACTION_UP;
        return false;
    }
}
