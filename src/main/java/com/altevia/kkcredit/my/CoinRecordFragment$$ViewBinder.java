/*
 * Looks up the coin-record list view in the source given to bind and stores it in the fragment's
 * mListView as a ListView; unbind clears that field when the fragment calls ButterKnife.unbind.
 */
package com.altevia.kkcredit.my;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CoinRecordFragment$$ViewBinder<T extends CoinRecordFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lv_coin_record, "field 'mListView'");
		target.mListView = finder.castView(view, R.id.lv_coin_record, "field 'mListView'");
	}

	@Override
	public void unbind(T target) {
		target.mListView = null;
	}
}
