/*
 * Turns pull gestures on OrderListActivity's expandable list into order loads. Refresh expands the
 * first group before calling loadOrders(false, true); load-more calls loadOrders(false, false).
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.xexpandablelistview.XExpandableListView;

class OrderListRefreshListener implements XExpandableListView.IXExpandableListViewListener {
	final OrderListActivity activity;

	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.expandFirstGroup();
		LogUtils.log(getClass(), "xc123请求数据");
		activity.loadOrders(false, true);
	}

	@Override
	public void onLoadMore() {
		LogUtils.log(getClass(), "xc123加载更多数据");
		activity.loadOrders(false, false);
	}
}
