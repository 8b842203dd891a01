/*
 * Sends the chosen education option back to the screen that opened EducationActivity. It reads the
 * option at the listener's position, puts its value and key into an intent as eEducation and
 * eEducationKey, sets that intent as result code 101 and finishes the activity. The adapter's
 * context must be that EducationActivity for the casts to hold.
 */
package com.altevia.kkcredit.adapter;

import android.content.Intent;

import com.altevia.kkcredit.applycreditlimit.EducationActivity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;

class EducationResultRunnable implements Runnable {
    final EducationItemClickListener listener;

    EducationResultRunnable(EducationItemClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        // With setResult, the extras go back to whichever activity started this one for a result.
        Intent intent = new Intent(listener.adapter.context, ApplyCreditLimitActivity.class);
        intent.putExtra("eEducation", listener.adapter.options.get(listener.position).getValue());
        intent.putExtra("eEducationKey", listener.adapter.options.get(listener.position).getKey());
        ((EducationActivity) listener.adapter.context).setResult(101, intent);
        ((EducationActivity) listener.adapter.context).finish();
    }
}
