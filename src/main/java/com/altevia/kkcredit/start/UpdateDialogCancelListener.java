/*
 * Cancelling the update dialog, by the back key or an outside touch where allowed, shuts down the
 * whole app through App.exitApp.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;

import com.altevia.kkcredit.application.App;

class UpdateDialogCancelListener implements DialogInterface.OnCancelListener{
	final LaunchActivity activity;
	UpdateDialogCancelListener(LaunchActivity act){
		activity=act;
	}
	@Override
	public void onCancel(DialogInterface dialog) {
		App.getInstance().exitApp();
	}


}
