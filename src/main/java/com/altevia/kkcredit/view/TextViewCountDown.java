/*
 * Counts down from a given duration in one-second steps, passing the whole seconds left to an
 * optional tick listener and notifying an optional finish listener at the end. Listeners set after
 * start() miss any ticks that have already fired.
 */
package com.altevia.kkcredit.view;

import android.os.CountDownTimer;

/**
 * Describle: 文本—快速倒计时
 */
public class TextViewCountDown extends CountDownTimer {

    public TextViewCountDown(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: 59800 ms left reports 59, and anything under 1000 ms reports
        // 0.
        long second = 0 ;
        if (millisUntilFinished > 0)
            second = (millisUntilFinished  / 1000) ;
        if (countDownListener != null)
            countDownListener.onCountDown(second);
    }

    @Override
    public void onFinish() {

        if (finishListener != null)
            finishListener.onFinish();
    }

    private OnCountDownFinishListener finishListener ;
    private OnCountDownListener countDownListener ;

    public void setOnCountDownFinish(OnCountDownFinishListener finishListener) {
        this.finishListener = finishListener ;
    }

    public void setOnCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener ;
    }

    public interface OnCountDownFinishListener {
        public void onFinish() ;
    }

    public interface OnCountDownListener {
        public void onCountDown(long secondsLeft) ;
    }
}
