/*
 * Drives paging of MessageActivity's swipe list. activity.counter is the page number that
 * MessageLoadCallback reads to choose between replacing and appending.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.xlistview.XSwipeListView;

class MessageListViewListener implements XSwipeListView.IXListViewListener {
	final MessageActivity activity;

	MessageListViewListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Page 0 makes MessageLoadCallback clear the list before adding the reply.
		activity.counter = 0;
		activity.loadMessages(false, true);
		activity.messageListviewContent.setPullLoadEnable(false);
		activity.adapter.openedPosition = -1;
	}

	@Override
	public void onLoadMore() {
		LogUtils.log(getClass(), "xc111onLoadMore");
		// hasMoreData is true only when the last page came back full (20 items).
		if (activity.hasMoreData) {
			LogUtils.log(getClass(), "xc111onLoadMore2");
			activity.counter++;
			activity.loadMessages(false, false);
			// Pull-to-refresh stays off during load-more; MessageLoadCallback turns both pulls
			// back on after a successful reply.
			activity.messageListviewContent.setPullRefreshEnable(false);
		} else {
			LogUtils.log(getClass(), "xc111onLoadMore3");
			activity.messageListviewContent.stopLoadMore();
			ToastUtils.showToast(activity, "无更多消息");
		}
	}
}
