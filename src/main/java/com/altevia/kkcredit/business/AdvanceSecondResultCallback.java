/*
 * Runs after a repayment on AdvanceSecondActivity. It copies refreshed financial figures into
 * userInfo, then opens AdvanceLoanResultActivity with a repayment outcome and closes the current
 * screen.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: AdvanceSecondResultCallback
 * @Description: 还款结果回调
 */
class AdvanceSecondResultCallback implements ResponseCallback { 

	final AdvanceSecondActivity activity; 
	/**
	 * This is a JSON string supplied at construction, separate from the reply passed to onSuccess.
	 * Its operationResult, not the reply's, becomes the boolean result extra.
	 */
	final String resultJson; 

	AdvanceSecondResultCallback(AdvanceSecondActivity activity, String resultJson) { 
		this.activity = activity; 
		this.resultJson = resultJson; 
	} 

    @Override 
    public void onSuccess(String result) {
    	RefreshFinancialInfo rs = JsonUtils.parseObject(result, RefreshFinancialInfo.class);
		activity.userInfo.setOrders(rs.getOrders());
		activity.userInfo.setRate(rs.getRate());
		activity.userInfo.setAwardCredit(rs.getAwardCredit());
		activity.userInfo.setAwardStatus(rs.getAwardStatus());
		Intent goToResultIntent = new Intent(activity, AdvanceLoanResultActivity.class);
		// If resultJson cannot be parsed or lacks a boolean operationResult, the JSONException is
		// caught and only printed. userInfo has already been updated, but no navigation or finish
		// happens.
		try {
			JSONObject jsonResult = new JSONObject(resultJson);
			goToResultIntent.putExtra("result", jsonResult.getBoolean("operationResult"));
			activity.startActivity(goToResultIntent);
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
    } 

    @Override 
    public void onFailure(String error) { 
		ToastUtils.showToast(activity, error);
        LogUtils.print(getClass(), "printMe=" + error);
    } 
}
