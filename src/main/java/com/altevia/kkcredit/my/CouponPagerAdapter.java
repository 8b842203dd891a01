package com.altevia.kkcredit.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.ak;
import android.support.v4.app.au;

/**
 * Pager over activity.fragments. Position n maps to fragments.get(n).
 */
class CouponPagerAdapter extends au {

	final CouponActivity activity;

	CouponPagerAdapter(CouponActivity activity, ak fragmentManager) {
		super(fragmentManager);
		this.activity = activity;
	}

	@Override
	public Fragment a(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int b() {
		// The page count follows the list size, so the list must be filled before the pager is
		// used.
		return activity.fragments.size();
	}
}
