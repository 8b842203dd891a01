/*
 * When the dialog's button is pressed, turns off the stored autoLogin flag and replaces the main
 * screen with the login screen.
 */
package com.altevia.kkcredit.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.PreferenceHelper;

final class DialogConfirmListener implements DialogInterface.OnClickListener {

    private final Context context;

    DialogConfirmListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
        // The flag is written before the screen switch, so it is already false when the login
        // screen starts.
        preferenceHelper.putBoolean("autoLogin", false);
        // The context given to the constructor must be a MainActivity; any other context fails
        // this cast with a ClassCastException.
        MainActivity activity = (MainActivity) context;
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Finishing takes the main screen off the back stack, so pressing Back on the login screen
        // does not return to it.
        activity.finish();
    }
}
