/*
 * Lists banks in a ListView whose adapter is built from the launching Intent, with the screen
 * title taken from the Intent's "titleName" extra. initData keeps the Intent, and initViews sets
 * the title and attaches the BankListAdapter. initListeners calls ButterKnife.unbind, which sets
 * the bound list field to null.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.BankListAdapter;
import com.altevia.kkcredit.base.BaseActicity;

public class BankListActivity extends BaseActicity {
	
	@Bind(R.id.bankList_lv_creditCard)
	ListView bankListLvCreditCard;

	private Intent launchIntent;
	private BankListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banklist_activity_layout);
		ButterKnife.bind(this);
		super.init(this);
	}
	
	@Override
	protected void initData() {
		super.initData();
		launchIntent = getIntent();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		// The extra is read as a Serializable and cast, so a non-String value stored under
		// "titleName" fails here.
		String titleName = (String) launchIntent.getSerializableExtra("titleName");
		// A null title becomes ""; an empty title stays "".
		titleName = (titleName == null || titleName.isEmpty()) ? "" : titleName;
		setupTitleBar(null, titleName);
		adapter = new BankListAdapter(this, launchIntent);
		bankListLvCreditCard.setAdapter(adapter);
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		ButterKnife.unbind(this);
	}
}
