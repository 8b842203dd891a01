/*
 * Shows the app name from the app_name string and the version name read by
 * LogUtils.getVersionName. The title bar gets its text in initData, and the two views are filled
 * once in initViews, so the screen does not reflect later changes.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.util.LogUtils;

/**
 * 关于我们：the app's name and version.
 */
public class AboutActivity extends BaseActicity {

    private TextView tvAppName;
    private TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity_layout);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(null, "关于我们");
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvAppName = (TextView) findViewById(R.id.about_tv_appName);
        tvVersion = (TextView) findViewById(R.id.about_tv_version);

        // A resource id is passed, so the name resolves in the current locale.
        tvAppName.setText(R.string.app_name);
        tvVersion.setText(LogUtils.getVersionName(this));
    }
}
