/*
 * Button handler that cancels its dialog rather than dismissing it, so a cancel listener set on
 * that dialog also runs.
 */
package com.altevia.kkcredit.start;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final LaunchActivity activity;
	CancelClickListener(LaunchActivity act){
		activity=act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
