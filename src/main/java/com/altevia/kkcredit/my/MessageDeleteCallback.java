/*
 * Applies a confirmed delete to MessageActivity's local messages. Each message whose id is in list
 * is removed, unread ones lower GlobalState.unreadMessageCount, and the adapter is refreshed.
 * Success and failure both end with disableButtons.
 */
package com.altevia.kkcredit.my;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.entities.MessageInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

class MessageDeleteCallback implements ResponseCallback {
	final MessageActivity	activity;
	/**
	 * Holds the deleted ids as strings; each must parse as an int, or Integer.parseInt throws.
	 */
	final List				list;

	MessageDeleteCallback(MessageActivity activity, List list) {
		this.activity = activity;
		this.list = list;
	}

	@Override
	public void onSuccess(String result) {
		Iterator<MessageInfo> it = activity.messages.iterator();
		while (it.hasNext()) {
			MessageInfo messageInfo = it.next();
			LogUtils.log(getClass(), "msgNum = " + GlobalState.unreadMessageCount);
			for (Object obj : list) {
				String msgId = (String) obj;
				if (messageInfo.getMsgId() == Integer.parseInt(msgId)) {
					// 更新未读消息状态
					if (!messageInfo.getIsRead()) {
						GlobalState.unreadMessageCount--;
					}
					it.remove();
					// Breaking after a match matters because the iterator allows only one remove
					// per next call.
					break;
				}
			}
		}
		activity.adapter.notifyDataSetChanged();
		ToastUtils.showErrorToast(activity, activity.getString(R.string.message_del_success));
		activity.disableButtons();
	}

	@Override
	public void onFailure(String errorMsg) {
		ToastUtils.showErrorToast(activity, errorMsg);
		activity.disableButtons();
	}
}
