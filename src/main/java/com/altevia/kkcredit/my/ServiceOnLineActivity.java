/*
 * Shows the online-service screen from a fixed layout and sets a fixed title bar text in initData,
 * with no data loading or listeners.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 在线客服界面
 */
public class ServiceOnLineActivity extends BaseActicity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_online_activity_layout);

        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(null, "在线客服");

    }
}
