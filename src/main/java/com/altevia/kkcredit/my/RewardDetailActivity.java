/*
 * Shows the rewards screen from a fixed layout with the base setup and no data or listeners of its
 * own; onDestroy only passes through to the base class.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 我的奖励界面
 */
public class RewardDetailActivity extends BaseActicity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rewarddetail_activity_layout);

        super.init(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
