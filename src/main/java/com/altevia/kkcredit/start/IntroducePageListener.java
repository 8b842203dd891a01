/*
 * Keeps IntroduceActivity's page dots and skip button in step with the ViewPager. Each page
 * selection moves the dot highlight and records the new current page index.
 */
package com.altevia.kkcredit.start;

import android.support.v4.view.ViewPager;
import android.view.View;

class IntroducePageListener implements ViewPager.OnPageChangeListener{
	final IntroduceActivity activity;
	IntroducePageListener(IntroduceActivity act){
		activity=act;
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// The old currentPage is passed before it is overwritten on the next line, so updateDots
		// gets both the previous and the new index.
		activity.updateDots(activity.currentPage, pos);
		activity.currentPage = pos;
		// Skip is hidden only on the last image. With 4 images it hides at pos 3 and shows again
		// on any earlier page.
		if (pos ==activity.imageIds.length - 1) {
			activity.btSkip.setVisibility(View.GONE);
		} else {
			activity.btSkip.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int pos) {
		
	}

}
