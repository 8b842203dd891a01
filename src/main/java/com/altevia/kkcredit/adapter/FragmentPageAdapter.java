/*
 * Pages a ViewPager through a list of fragments in list order. A null list yields zero pages, so
 * the pager never calls getItem with it, and getItem itself returns null in that case.
 */
package com.altevia.kkcredit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPageAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public FragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    // fragment shown on the given page
    @Override
    public Fragment getItem(int position) {
        return fragments != null ? fragments.get(position) : null;
    }

    // number of pages
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }
}
