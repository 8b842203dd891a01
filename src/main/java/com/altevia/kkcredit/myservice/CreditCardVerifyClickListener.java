/*
 * Tapping the captcha image calls getValidataAndSetImage on the shared CheckView, so the code
 * later checked by CaptchaConfirmClickListener comes from that same view.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import com.altevia.kkcredit.view.CheckView;

/**
 * 验证码点击事件监听器
 * */
class CreditCardVerifyClickListener implements View.OnClickListener{

    final CreditCardDetailsActivity activity;
    final CheckView checkView;


    CreditCardVerifyClickListener(CreditCardDetailsActivity activity,CheckView checkView){
        this.activity = activity;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View view) {
        checkView.getValidataAndSetImage();
    }
}
