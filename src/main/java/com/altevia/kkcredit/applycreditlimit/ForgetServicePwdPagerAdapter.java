package com.altevia.kkcredit.applycreditlimit;

import android.support.v4.app.Fragment;

/**
 * Pages come straight from activity.fragments: a(index) returns the entry at index and b() returns
 * the list size, so the two stay in step.
 */
class ForgetServicePwdPagerAdapter extends android.support.v4.app.au {

    final ForgetServicePwdActivity activity;

    ForgetServicePwdPagerAdapter(ForgetServicePwdActivity fspa, android.support.v4.app.ak fm) {
        super(fm);
        activity = fspa;
    }

    @Override
    public Fragment a(int index) {
        return activity.fragments.get(index);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }

}
