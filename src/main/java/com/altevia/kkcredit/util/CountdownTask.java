/*
 * Runs one tick of the SMS-button countdown, using the button, the secondsLeft counter, the
 * handler and countdownRunnable kept as static fields of MoneyFormatter. It posts
 * countdownRunnable again one second later until the count falls below zero.
 */
package com.altevia.kkcredit.util;

import android.text.Html;

import com.altevia.kkcredit.R;

/**
 * 倒计时任务
 *
 */
final class CountdownTask implements Runnable {

    @Override
    public void run() {

        if (MoneyFormatter.button != null) {
            if (MoneyFormatter.secondsLeft != 0) {
                MoneyFormatter.button.setText(Html.fromHtml("<font color='#333333'>" + MoneyFormatter.secondsLeft + "秒</font>"));
            }
            MoneyFormatter.button.setBackgroundResource(R.drawable.bg_corner3_gray_disable);// 短信按钮倒数时置灰且不可点击
            MoneyFormatter.button.setClickable(false);
            // Because the count drops after it is shown, a start of 60 shows 60 down to 1, and the
            // tick that finds 0 skips the text and restores the button.
            MoneyFormatter.secondsLeft--;

            if (MoneyFormatter.secondsLeft < 0) {
                MoneyFormatter.handler.removeCallbacks(MoneyFormatter.countdownRunnable);
                MoneyFormatter.button.setText("重新获取");
                MoneyFormatter.button.setClickable(true);// 重新获取验证码按钮倒数完毕后恢复点击状态
                MoneyFormatter.button.setBackgroundResource(R.drawable.bg_corner3_blue);
            } else {
                MoneyFormatter.handler.postDelayed(MoneyFormatter.countdownRunnable, 1000L);
            }
        }
    }

}
