/*
 * Handles an order-list reply for OrderListActivity. Loading stops, the parsed orders replace the
 * list on refresh or are appended otherwise, and an existing adapter is pointed at activity.orders
 * and redrawn.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.entities.OrderDetailEntity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;

import java.util.List;

class OrderListCallback implements ResponseCallback {
	final OrderListActivity	activity;
	/**
	 * This is fixed per instance, so each request needs a callback built with its own mode.
	 */
	final boolean			isRefresh;

	OrderListCallback(OrderListActivity activity, boolean isRefresh) {
		this.activity = activity;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onSuccess(String result) {
		LogUtils.log(getClass(), "xc2请求成功");
		activity.stopLoading();
		List<OrderDetailEntity> orders = JsonUtils.fromJsonList(result, OrderDetailEntity.class);
		if (isRefresh) {
			activity.showOrders(orders);
		} else {
			activity.appendOrders(orders);
		}
		if (activity.adapter != null) {
			activity.adapter.setOrders(activity.orders);
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.stopLoading();
		LogUtils.log(getClass(), "printMe=" + errorMsg);
	}
}
