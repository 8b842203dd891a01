package com.altevia.kkcredit.applycreditlimit;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

class SendCodeClickListener implements View.OnClickListener {

    final Button button;
    final RelativeLayout layout;
    final SimpleDraweeView view;
    final PhoneAuthFragment fragment;

    SendCodeClickListener(PhoneAuthFragment paf, Button btn, RelativeLayout rl, SimpleDraweeView img) {
        fragment = paf;
        button = btn;
        layout = rl;
        view = img;
    }

    @Override
    public void onClick(View v) {
        // The button is disabled first, so repeat taps cannot trigger another send during the
        // countdown.
        fragment.setButtonEnabled(button, false);
        // picCountDown must not be null here; AuthDialogDismissListener sets it to null on a
        // dismiss that does not keep the dialog.
        fragment.picCountDown.start();
        fragment.requestSmsCodeImage(layout, view);
    }
}
