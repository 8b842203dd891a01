/*
 * Click listener that tells the CheckView given at construction to fetch and show a new captcha
 * image. The clicked view is ignored, so every click refreshes that same CheckView.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import com.altevia.kkcredit.view.CheckView;

/**
 * 获取验证码
 */
class CheckCodeRefreshListener implements View.OnClickListener {
    /**
     * 绑定该Click的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;
    /**
     * 需要刷新的CheckView
     */
    final CheckView checkView;

    CheckCodeRefreshListener(CreditCardDetailsActivity activity, CheckView checkView) {
        this.activity = activity;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        // 刷新验证码
        this.checkView.getValidataAndSetImage();
    }
}
