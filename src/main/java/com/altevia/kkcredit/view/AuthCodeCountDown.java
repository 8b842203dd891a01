/*
 * Runs a one-second countdown for resending a verification code. While it runs, the optional
 * button is disabled and shows the whole seconds left, and an optional hook can restyle it on
 * every tick. When time is up, the button is either reset through the TimeOutChangeMode hook or
 * set to a default resend look, and the optional handler receives MSG_TIME_OUT. The hooks are read
 * on each tick and at the finish, so setting them after start still takes effect.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;

import com.altevia.kkcredit.R;

/**
 * Describle: 验证码重发倒计时
 * <p>
 * Ticks once a second. While it runs the button (when one is given) is disabled and shows the
 * seconds left; at the end the button is made ready for a resend and the handler (when one is
 * given) receives message {@link #MSG_TIME_OUT}.
 */
public class AuthCodeCountDown extends CountDownTimer {

    /**
     * what of the message sent to the handler when the countdown ends.
     */
    public static final int MSG_TIME_OUT = 5000;

    /**
     * button and handler may be null; every use checks them, so a countdown with neither only
     * measures time.
     */
    private final Button button;
    private final Context context;
    private final Handler handler;

    private TimeOutChangeMode timeOutChangeMode;
    private OnTimeButtonMode onTimeButtonMode;

    /**
     * @param millisInFuture countdown length in milliseconds
     * @param button         the code button, or null for a countdown without a button
     * @param context        used for the default button colors
     * @param handler        told about the timeout, or null
     */
    public AuthCodeCountDown(long millisInFuture, Button button, Context context, Handler handler) {
        // The tick interval is fixed at 1000ms, and the length comes from the caller.
        super(millisInFuture, 1000);
        this.button = button;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (button == null) {
            return;
        }
        // Disabling on every tick keeps the button disabled even if something else enables it
        // mid-countdown.
        button.setEnabled(false);
        // Integer division truncates, so 59,980ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
        if (onTimeButtonMode != null) {
            onTimeButtonMode.timeButtonMode(button);
        }
    }

    @Override
    public void onFinish() {
        if (button != null) {
            // A set TimeOutChangeMode replaces the whole default reset, including re-enabling the
            // button, which it must then do itself.
            if (timeOutChangeMode != null) {
                timeOutChangeMode.changeMode(button);
            } else {
                button.setText("重新获取");
                button.setEnabled(true);
                button.setBackgroundResource(R.drawable.btn_blue_selector);
                button.setTextColor(context.getResources().getColor(R.color.bg_white));
            }
        }
        if (handler != null) {
            // Sent even when there is no button, so a handler alone can learn about the timeout.
            handler.sendEmptyMessage(MSG_TIME_OUT);
        }
    }

    /**
     * Replaces the default button reset applied when the countdown ends.
     */
    public void setTimeOutChangeModeListener(TimeOutChangeMode timeOutChangeMode) {
        this.timeOutChangeMode = timeOutChangeMode;
    }

    /**
     * Extra styling applied to the button on every tick.
     */
    public void setOnTimeButtonMode(OnTimeButtonMode onTimeButtonMode) {
        this.onTimeButtonMode = onTimeButtonMode;
    }

    public interface TimeOutChangeMode {
        void changeMode(Button button);
    }

    public interface OnTimeButtonMode {
        void timeButtonMode(Button button);
    }
}
