/*
 * Passes the outcome of a request back to an OverdueFragment: a success string goes to
 * applyFinancialInfo, and an error message becomes an error toast on the fragment's activity.
 */
package com.altevia.kkcredit.fragments;

import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.ToastUtils;

class OverdueFragmentListener implements ResponseCallback {

	final OverdueFragment fragment;

	OverdueFragmentListener(OverdueFragment overdueFragment) {
		this.fragment = overdueFragment;
	}

	@Override
	public void onSuccess(String result) {
		fragment.applyFinancialInfo(result);
	}

	@Override
	public void onError(String errormsg) {
		ToastUtils.showErrorToast(fragment.getActivity(), errormsg);
	}
}
