/*
 * Receives the coupon list reply for CouponFragment. The raw result is logged and passed to
 * onCouponsLoaded; on failure, the error is toasted and both the load-more and refresh spinners of
 * mListView stop.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

class CouponCallback implements ResponseCallback {
	final CouponFragment fragment;

	CouponCallback(CouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.log(getClass(), result);
		fragment.onCouponsLoaded(result);
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showToast(fragment.getActivity(), errorMsg);
		fragment.mListView.stopLoadMore();
		fragment.mListView.stopRefresh();
	}
}
