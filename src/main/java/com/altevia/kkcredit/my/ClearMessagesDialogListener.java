/*
 * Runs when the user confirms the clear-messages dialog in MessageActivity. The checked ids are
 * copied into selectedIds and deleted when there are any; edit mode is switched off either way.
 */
package com.altevia.kkcredit.my;

import android.content.DialogInterface;

import com.altevia.kkcredit.util.LogUtils;

class ClearMessagesDialogListener implements DialogInterface.OnClickListener {
	final MessageActivity activity;

	ClearMessagesDialogListener(MessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing first keeps ids from an earlier pass out of this delete.
		activity.selectedIds.clear();
		activity.selectedIds.addAll(activity.getCheckedIds());
		if (activity.selectedIds != null && !activity.selectedIds.isEmpty()) { // 执行删除
			activity.deleteMessages(activity.selectedIds);
		}
		activity.editMode = false;
		LogUtils.log(getClass(), "xc1730点击3");
		activity.updateEditMode();
	}
}
