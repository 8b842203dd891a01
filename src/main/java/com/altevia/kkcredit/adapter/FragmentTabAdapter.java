/*
 * Supplies a ViewPager with fragments taken by index from the given list, and reports zero pages
 * and no fragment when the list is null.
 */
package com.altevia.kkcredit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter{

	List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	// fragment shown on the given page
	@Override
	public Fragment getItem(int i) {
		// FragmentPagerAdapter keeps the fragments it creates in the FragmentManager and calls
		// this only for pages not yet added.
		return fragments!=null?fragments.get(i):null;
	}

	// number of pages
	@Override
	public int getCount() {
		return fragments!=null?fragments.size():0;
	}
}
