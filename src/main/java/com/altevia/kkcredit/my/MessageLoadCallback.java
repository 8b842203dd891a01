/*
 * Merges one page of messages into MessageActivity. The reply carries the page under appMessageDto
 * and the unread count under unreadMsgCnt. activity.counter, set by MessageListViewListener, tells
 * the first page (0) from later ones. hasMoreData is decided here for the next load-more.
 */
package com.altevia.kkcredit.my;

import android.text.TextUtils;
import android.view.View;

import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.entities.MessageInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.List;

class MessageLoadCallback implements ResponseCallback {
	final MessageActivity activity;

	MessageLoadCallback(MessageActivity messageActivity) {
		this.activity = messageActivity;
	}

	@Override
	public void onSuccess(String result) {
		String messageJson = JsonUtils.getField(result, "appMessageDto");
		String statusJson = JsonUtils.getField(result, "unreadMsgCnt");// 未读消息数
		// When present, the unread count is kept in GlobalState.unreadMessageCount.
		if (!TextUtils.isEmpty(statusJson)) {
			// 更新未读消息状态
			GlobalState.unreadMessageCount = Integer.parseInt(statusJson);
		}
		List<MessageInfo> list = JsonUtils.fromJsonList(messageJson, MessageInfo.class);
		LogUtils.log(getClass(), "xc111list.size" + (list == null ? 0 : list.size()));
		// An empty or null page empties the list on refresh and leaves it untouched on load-more.
		if (list == null || list.isEmpty()) {
			LogUtils.log(getClass(), "xc111不能获取更多2");
			activity.hasMoreData = false;
			if (activity.counter == 0) {
				activity.messages.clear();
			}
		} else {
			// For example, a refresh with counter 0 and 20 items clears the list, adds all 20 and
			// keeps load-more open. A later page of 7 appends them and closes it.
			if (list.size() == 20) {
				LogUtils.log(getClass(), "xc111可以获取更多");
				activity.hasMoreData = true;
			} else {
				LogUtils.log(getClass(), "xc111不能获取更多");
				activity.hasMoreData = false;
			}
			if (activity.counter == 0) {
				activity.messages.clear();
			}
			activity.messages.addAll(list);
		}
		// Every successful reply reaches this point, so the spinners stop and both pull directions
		// come back on, undoing what the list listener switched off.
		activity.adapter.notifyDataSetChanged();
		activity.messageListviewContent.stopLoadMore();
		activity.messageListviewContent.stopRefresh();
		activity.messageListviewContent.setPullLoadEnable(true);
		activity.messageListviewContent.setPullRefreshEnable(true);
		// 显示缺省空界面
		if (LogUtils.isEmpty(activity.messages)) {
			activity.messageListviewContent.setVisibility(View.GONE);
		} else {
			activity.messageListviewContent.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
		activity.messageListviewContent.stopLoadMore();
		activity.messageListviewContent.stopRefresh();
	}
}
