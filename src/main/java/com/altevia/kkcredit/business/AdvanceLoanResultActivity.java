/*
 * Shows whether the early payoff request succeeded, based on the boolean "result" extra. On
 * success it sets the status of the first order in userInfo to "3". In either case it finishes
 * each activity held in GlobalState.activityStack. The confirm button then opens the next screen
 * and finishes this one.
 */
package com.altevia.kkcredit.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提前清贷结果页面
 *
 */
public class AdvanceLoanResultActivity extends BaseActicity implements
		View.OnClickListener {
	
	@Bind(R.id.AdvanceLoanResult_img_status)
	ImageView ImgStatus;
	@Bind(R.id.AdvanceLoanResult_tv_status)
	TextView TvStatus;
	@Bind(R.id.AdvanceLoanResult_tv_lable)
	TextView TvLable;
	@Bind(R.id.AdvanceLoanResult_btn_Confirm)
	Button BtnConfirm;
	
	private boolean isSuccess;
	private ApiClient requestHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advanceloanresult_activity_layout);
		ButterKnife.bind(this);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		requestHelper = new ApiClient(this);
		// A missing extra reads as false, so the screen then shows the failure state.
		isSuccess = getIntent().getBooleanExtra("result", false);
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		showResult();
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		BtnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.AdvanceLoanResult_btn_Confirm:
			// On success, MainActivity opens with refreshSelf set. On failure, AdvanceLoanActivity
			// opens again for the first order.
			if (isSuccess) {
				intent = new Intent(this, MainActivity.class);
				LogUtils.log(getClass(), "xcqw AdvanceLoanResult");
				intent.putExtra("refreshSelf", true);
				startActivity(intent);
			}else {
				intent = new Intent(this, AdvanceLoanActivity.class);
				// get(0) needs at least one order in userInfo's list; on an empty list this lookup
				// throws.
				intent.putExtra("orderId", userInfo.getOrders().get(0).getOrderId());
				startActivity(intent);
			}
			
			// Runs after either branch, so this screen always closes once the next one is started.
			finish();
			break;

		default:
			break;
		}
	}

	private void showResult() {
		// On success, the first order held in UserInfo also has its status set to "3".
		if (isSuccess) {
			ImgStatus.setImageResource(R.mipmap.result_success);
			TvStatus.setText("恭喜，提前清贷申请\n已提交后台自动扣款");
			TvLable.setText("扣款成功后，将消息通知您");
			userInfo.getOrders().get(0).setOrderStatus("3");
		} else {
			ImgStatus.setImageResource(R.mipmap.result_fail);
			TvStatus.setText("抱歉！\n提前清贷申请失败");
			TvLable.setText("返回重新操作");
		}
		// close the activities of the advance payoff flow
		for (Activity activity : GlobalState.activityStack) {
			// Null entries in the stack are skipped. The loop finishes the activities but does not
			// remove them from the stack.
			if (activity != null) {
				activity.finish();
			}
		}
	}
	
	/**
	 * Posts the token to "refreshFinancialInfo", and AdvanceLoanResultCallback handles the reply.
	 */
	private void refreshInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", userInfo.getToken());
		requestHelper.requestWithParams(requestHelper
				.buildUrl("refreshFinancialInfo"), params, new AdvanceLoanResultCallback(this));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestHelper != null) {
			requestHelper.cancelRequests();
			// Nulling after the cancel lets a repeated onDestroy skip the cancel.
			requestHelper = null;
		}
	}

}
