/*
 * Serves CouponActivity.fragments to a FragmentPagerAdapter. The page count is the list's size and
 * page n is its n-th element, so the list order is the page order.
 */
package com.altevia.kkcredit.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CouponPagerAdapter extends FragmentPagerAdapter {

	final CouponActivity activity;

	CouponPagerAdapter(CouponActivity activity, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
