/*
 * Static safety-assurance screen that only inflates its layout, binds views and sets its title
 * text during initData.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 类/接口描述：安全保障界面
 * 
 */
public class SafeEnsureActivity extends BaseActicity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safe_ensure);
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData()
	{
		super.initData();
		setTitleText("安全保障");
	}

}
