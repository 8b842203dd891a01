/*
 * Button handler that first finishes the launch activity and then shuts down the whole app through
 * App.exitApp.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;

import com.altevia.kkcredit.application.App;

class ExitClickListener implements DialogInterface.OnClickListener{
	final LaunchActivity activity;
	ExitClickListener(LaunchActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 退出
		activity.finish();
		App.getInstance().exitApp();
	}

	
}
