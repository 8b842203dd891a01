/*
 * Button handler that records the held message through LogUtils.logWithContext, then finishes the
 * launch activity and shuts down the whole app.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;

import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.util.LogUtils;

class MessageClickListener implements DialogInterface.OnClickListener{
	
	final LaunchActivity activity;
	final String message;
	MessageClickListener(LaunchActivity act,String msg){
		activity=act;
		message=msg;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 退出
		LogUtils.logWithContext(activity, message);
		activity.finish();
		App.getInstance().exitApp();
	}
}
