/*
 * Listens for the cancel event of UpdateProcessDialog and shuts down the whole app through
 * App.exitApp.
 */
package com.altevia.kkcredit.start;

import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.view.UpdateProcessDialog;

class UpdateCancelListener implements UpdateProcessDialog.OnDeleteCancelListener{
	final LaunchActivity activity;

	UpdateCancelListener(LaunchActivity act){
		activity=act;
	}
	
	@Override
	public void onCancel() {
		// 取消下载
		App.getInstance().exitApp();
	}
}
