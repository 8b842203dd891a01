/*
 * Button handler for the update prompt. It starts MoneyFormatter.downloadApk with the activity's
 * URL, file name and cache path, then sets versionChecked and navigated and calls
 * UpdateDialog.showDialog with false.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;

import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.UpdateDialog;

class UpdateClickListener implements DialogInterface.OnClickListener{
	
	final LaunchActivity activity;
	UpdateClickListener(LaunchActivity act){
		activity=act;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 更新
		MoneyFormatter.downloadApk(activity.downloadUrl, 
				activity, 
				activity.apkFileName.toString(), 
				activity.cachePath.toString());
		activity.versionChecked = true;
		activity.navigated = true;
		
		UpdateDialog.showDialog(activity, false);
		// Both flags are already set, so jumpIfReady sees the version check as finished.
		activity.jumpIfReady();
	}
}
