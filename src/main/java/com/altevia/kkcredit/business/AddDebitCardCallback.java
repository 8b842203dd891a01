/*
 * Handles the server reply to an add-debit-card request for AddDebitCardActivity. On a positive
 * result it saves the card and closes the screen, and in every success case it shows the server's
 * message.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

/**
 * @ClassName: AddDebitCardCallback
 * @Description: 添加储蓄卡回调
 */
class AddDebitCardCallback implements ResponseCallback { 

	final AddDebitCardActivity activity;

	AddDebitCardCallback(AddDebitCardActivity activity) {
		this.activity = activity;
	}

    @Override 
    public void onSuccess(String result) { 
    	LogUtils.print(getClass(), result);
    	ResultInfo rs = JsonUtils.parseObject(result, ResultInfo.class);
		// saveDepositCard runs before finish. The toast after this block is shown for both
		// outcomes, so a rejected request still reports displayInfo.
		if (rs.isOperationResult()) {
			activity.saveDepositCard();
			activity.finish();
		}
		ToastUtils.showToast(activity, rs.getDisplayInfo());
    } 

    @Override 
    public void onFailure(String error) { 
        LogUtils.print(getClass(), "printMe=" + error);
		ToastUtils.showToast(activity, error);
    } 
}
