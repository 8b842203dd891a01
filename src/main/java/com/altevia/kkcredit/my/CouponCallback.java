package com.altevia.kkcredit.my;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * Parsing and stopping the loaders happen in onCouponsLoaded on success.
 */
class CouponCallback implements ResponseCallback {
	final CouponFragment fragment;

	CouponCallback(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String printMe) {
		LogUtils.log(getClass(), printMe);
		fragment.onCouponsLoaded(printMe);
	}

	@Override
	public void onFailure(String printMe) {
		ToastUtils.showToast(fragment.getActivity(), printMe);
		// Both loaders are stopped because a failure may come from either refresh or load-more.
		fragment.mListView.stopLoadMore();
		fragment.mListView.stopRefresh();
	}
}
