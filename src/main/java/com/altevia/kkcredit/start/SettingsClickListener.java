/*
 * Button handler that opens the device's Settings screen with Settings.ACTION_SETTINGS and sets
 * LaunchActivity's networkDialogShown flag back to false.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsClickListener implements DialogInterface.OnClickListener{
	final LaunchActivity activity;
	SettingsClickListener(LaunchActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
		activity.networkDialogShown = false;
	}

	
}
