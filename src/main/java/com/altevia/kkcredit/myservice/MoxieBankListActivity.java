/*
 * Screen that asks the server for the list of banks, for the add-card screen's bank picker.
 * initData creates the ApiClient and initViews starts the request. The ApiClient therefore has to
 * exist before initViews runs. The response is handled by MoxieBankListCallback, which is given
 * this activity. onDestroy releases the client.
 */
package com.altevia.kkcredit.myservice;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.MoxieBankListAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class MoxieBankListActivity extends BaseActicity {

	@Bind(R.id.bankList_lv_creditCard)
	ListView bankList_lv_creditCard;

	MoxieBankListAdapter adapter;

	/**
	 * Holds the launch intent, which may carry the bank the caller already had selected under
	 * "selected".
	 */
	Intent launchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moxie_bank_list);
		ButterKnife.bind(this);
		super.init(this);
	}

	private ApiClient apiClient;

	@Override
	protected void initData() {
		super.initData();
		setTitleText("银行列表");
		apiClient = new ApiClient(this);
		launchIntent = getIntent();

	}

	@Override
	protected void initViews() {
		super.initViews();
		// The request starts as soon as the views are set up, so the list fills in whenever the
		// response arrives.
		loadBankList();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}

	private void loadBankList() {
		UserInfo userInfo = UserInfo.getInstance();
		String strUrl = apiClient.getUrl("getMoXieBankList");
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", userInfo.getToken());
		// The callback receives the activity itself, so the response can reach this screen's list
		// view.
		apiClient.sendRequest(strUrl, params, new MoxieBankListCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// apiClient is null if initData never ran, so the check guards release.
		if (apiClient != null)
			apiClient.release();
	}
}
