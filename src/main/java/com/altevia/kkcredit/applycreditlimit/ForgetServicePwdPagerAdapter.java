package com.altevia.kkcredit.applycreditlimit;

import android.support.v4.app.Fragment;

/**
 * Pages come straight from activity.fragments: getItem(index) returns the entry at index and getCount() returns
 * the list size, so the two stay in step.
 */
class ForgetServicePwdPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final ForgetServicePwdActivity activity;

    ForgetServicePwdPagerAdapter(ForgetServicePwdActivity fspa, android.support.v4.app.FragmentManager fm) {
        super(fm);
        activity = fspa;
    }

    @Override
    public Fragment getItem(int index) {
        return activity.fragments.get(index);
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }

}
