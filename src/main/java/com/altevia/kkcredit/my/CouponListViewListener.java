/*
 * Turns XListView pull gestures into coupon loads, with CouponFragment.refreshMode serving as the
 * page counter.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.xlistview.XListView;

class CouponListViewListener implements XListView.IXListViewListener {
	final CouponFragment fragment;

	CouponListViewListener(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// Refresh restarts the counter at 0 and switches pull-to-load off; nothing here turns it
		// back on.
		fragment.refreshMode = 0;
		fragment.loadCoupons(false, true);
		fragment.mListView.setPullLoadEnable(false);
	}

	@Override
	public void onLoadMore() {
		if (fragment.hasMoreData) {
			// Each load-more raises the counter before loading, so the second page is requested
			// with refreshMode 1.
			fragment.refreshMode++;
			fragment.loadCoupons(false, false);
		} else {
			fragment.mListView.stopLoadMore();
			ToastUtils.showToast(fragment.getActivity(), "没有更多卡卡券");
		}
	}
}
