/*
 * Shows a full-screen popup with a sign message, a scaling sign area, a short burst of falling
 * flakes and a countdown that closes it. showCoinPopWindow inflates the layout, adds the shared
 * FlakeView with four flakes, starts the animation and countdown, and shows the window centred on
 * parent. The close button and the countdown finishing both dismiss the popup, and the dismiss
 * listener clears the flakes and cancels the countdown. A background thread separately removes the
 * flakes after two seconds.
 */
package com.altevia.kkcredit.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;

public class CoinPopWindow {

    Activity mContext;
    private FlakeView flakeView;
    private Animation scaleAnimation;
    TextViewCountDown mCountDown;
    PopupWindow pop;

    /**
     * The countdown is made once here, but dismissal cancels it and sets it to null, so each
     * instance can be shown only once; a second showCoinPopWindow call would hit the null
     * countdown.
     */
    public CoinPopWindow(Activity context) {
        this.mContext = context;
        flakeView = new FlakeView(mContext);
        scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_coin_bg);
        // 关闭中奖弹框的倒计时
        mCountDown = new TextViewCountDown(5000L);
    }

    public void showCoinPopWindow(View parent, String sign) {
        
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.gold_coin_popwindow, null);
        RelativeLayout llSign = (RelativeLayout) popupView.findViewById(R.id.ll_sign);
        TextView tvSign = (TextView) popupView.findViewById(R.id.tv_sign_str);
        final TextView timeCount = (TextView) popupView.findViewById(R.id.tv_time_count);
        ImageView ivJump = (ImageView) popupView.findViewById(R.id.iv_jump);
        final LinearLayout llCoinContainer = (LinearLayout) popupView.findViewById(R.id.ll_coin_container);

        final int flakeCount = 4;

        tvSign.setText(sign);
        llCoinContainer.addView(flakeView);

        // Init flakes
        flakeView.addFlakes(flakeCount);

        flakeView.setLayerType(View.LAYER_TYPE_NONE, null);

        ivJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop is assigned further down in this method, before the popup becomes visible,
                // so it is set by the time a click arrives.
                pop.dismiss();
            }
        });
        
        llSign.setAnimation(scaleAnimation);
        scaleAnimation.start();

        pop = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // 设置透明背景
        ColorDrawable dw = new ColorDrawable(0x0000);
        pop.setBackgroundDrawable(dw);
        pop.setAnimationStyle(R.style.popwin_anim_style);
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (llCoinContainer != null) {
                    llCoinContainer.removeAllViews();
                }
                mCountDown.cancel();  // 关闭中奖弹窗后取消倒计时
                mCountDown = null;
            }
        });

        mCountDown.setOnCountDownListener(new TextViewCountDown.OnCountDownListener() {
            @Override
            public void onCountDown(long secondsLeft) {
                timeCount.setText(secondsLeft + "s");
            }
        });

        mCountDown.setOnCountDownFinish(new TextViewCountDown.OnCountDownFinishListener() {
            @Override
            public void onFinish() {
                pop.dismiss();
            }
        });
        mCountDown.start();

        // Ends the flake effect after two seconds regardless of the countdown; removeAllViews must
        // run on the UI thread, hence runOnUiThread, and on a container already emptied by
        // dismissal it removes nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            llCoinContainer.removeAllViews();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
