/*
 * Handles the click on the account screen: starts AccuFundSearchActivity, then finishes every
 * non-null activity held in GlobalState.activityStack and finally the owning activity itself.
 */
package com.altevia.kkcredit.myservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.altevia.kkcredit.application.GlobalState;

/**
 * 公积金账号界面按钮点击监听器
 * */
class AccFundAccountClickListener implements View.OnClickListener{

    final AccFundAccountActivity activity;
    
    AccFundAccountClickListener(AccFundAccountActivity activity){
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {

        // The new screen is started first, while the owning activity is still alive to act as the
        // Intent's context.
        Intent i=new Intent(activity,AccuFundSearchActivity.class);
        activity.startActivity(i);

        for (Activity acty : GlobalState.activityStack) {
            if (acty != null) {
                acty.finish();
            }
        }

        this.activity.finish();

    }
}
