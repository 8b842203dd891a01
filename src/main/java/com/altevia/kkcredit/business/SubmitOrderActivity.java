/*
 * Order submission screen whose submit button posts an order request, with the response handled by
 * SubmitOrderCallback built with this activity. The ApiClient is created in initData, and
 * onDestroy cancels its pending requests after the views are unbound. The back key closes the
 * screen with a slide-down exit animation.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;

import java.util.Map;
import java.util.WeakHashMap;

public class SubmitOrderActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.titlebar_txt_title)
    TextView titlebarTxtTitle;
    @Bind(R.id.submit_btn)
    Button submitBtn;
    private ApiClient requestHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submitorder_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("提交订单");

        requestHelper = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // The null check covers a destroy that happens before initData has created the client.
        if (requestHelper != null) requestHelper.cancelAll();
    }

    private void submitOrder() {
        Map<String, Object> params = new WeakHashMap<String, Object>();
        // Takes the first stored credit card, so the profile must hold at least one card or get(0)
        // throws. The other order fields are fixed values and are not read from the screen.
        params.put("creditCardNo", userInfo.getCreditCards().get(0).getBankCardNo());
        params.put("loanAmt", 3000.22);
        params.put("repaymentPeriod", 6);
        params.put("makeLoanDay", "2015-08-22");
        params.put("depositsCardNo", "222222222222222");
        params.put("verifyCode", "1234");
        params.put("token", userInfo.getToken());
        requestHelper.post(requestHelper.getUrl("submitorder"), params, new SubmitOrderCallback(this));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all key events are consumed. Only back acts, finishing
        // with the slide-down exit animation and no enter animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.out_to_down);
        }
        return true;
    }

}
