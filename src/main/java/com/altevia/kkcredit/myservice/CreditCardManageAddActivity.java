/*
 * Offers three ways to add a card: a tapped row opens manual entry, the bank list screen with
 * fromWhere set to bankImport, or email bill import. A receiver for the finishActivity broadcast
 * action is registered in initData and unregistered in onDestroy. CardManageAddFinishReceiver is
 * constructed with this activity.
 */
package com.altevia.kkcredit.myservice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

public class CreditCardManageAddActivity  extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.credit_card_manage_rl_manual_add) RelativeLayout credit_card_manage_rl_manual_add;
    @Bind(R.id.credit_card_manage_rl_online_bank_import) RelativeLayout credit_card_manage_rl_online_bank_import;
    @Bind(R.id.credit_card_manage_rl_email_import) RelativeLayout credit_card_manage_rl_email_import;

    private BroadcastReceiver finishReceiver = new CardManageAddFinishReceiver(this);
    /**
     * Receives its single action in initData just before registration.
     */
    IntentFilter filter = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_manage_add);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("添加我的银行卡");

        // Must stay paired with unregisterReceiver in onDestroy, because unregistering a receiver
        // that was never registered throws IllegalArgumentException.
        filter.addAction("finishActivity");
        registerReceiver(finishReceiver,filter);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        credit_card_manage_rl_manual_add.setOnClickListener(this);
        credit_card_manage_rl_online_bank_import.setOnClickListener(this);
        credit_card_manage_rl_email_import.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked row's id. The default branch only matters if some other view
        // is given this listener.
        switch (v.getId()) {
            case R.id.credit_card_manage_rl_manual_add:
                Intent intent_manual_add = new Intent(this,ManualAddCreditCardActivity.class);
                startActivity(intent_manual_add);
                break;
            case R.id.credit_card_manage_rl_online_bank_import:
                Intent intent = new Intent(this,MoxieBankListActivity.class);
                intent.putExtra("fromWhere","bankImport");
                startActivity(intent);
                break;
            case R.id.credit_card_manage_rl_email_import:
                Intent intent_email = new Intent(this, EmailImportBillActivity.class);
                startActivity(intent_email);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }
}
