/*
 * Advances the home banner one page for each MSG_SCROLL_BANNER message and highlights the matching
 * indicator dot; any other message is ignored.
 */
package com.altevia.kkcredit.fragments;

import android.os.Handler;
import android.os.Message;

class HomeBannerHandler extends Handler{

    private final HomeFragment fragment;

    HomeBannerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HomeFragment.MSG_SCROLL_BANNER:
                // Nothing happens while the fragment's HTTP client is null.
                if (fragment.httpClient != null) {
                    fragment.mJazzy.setCurrentItem(fragment.mJazzy.getCurrentItem() + 1);
                    // The pager index keeps growing, so the modulo maps it onto the ad list: page
                    // 7 with 3 ads selects dot 1.
                    fragment.selectDot(fragment.mJazzy.getCurrentItem() % fragment.advertisements.size());
                }
                break;
            default:
                break;
        }
    }
}
