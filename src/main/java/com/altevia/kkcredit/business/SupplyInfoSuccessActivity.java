/*
 * Confirmation screen shown after a supplement is submitted. It picks its title from the inCome
 * extra, shows a fixed under-review message and closes when the confirm button is tapped.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 补充资料已提交，审核中. The "inCome" extra tells which supplement it is: 1 ID card, 2 mobile
 * authorisation.
 */
public class SupplyInfoSuccessActivity extends BaseActicity implements View.OnClickListener {

    TextView tvStatus;
    Button btnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_info_success);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing extra falls back to 1, so any value other than 2, including none at all, gives
        // the ID-card title.
        int inCome = getIntent().getIntExtra("inCome", 1);
        setTitleText(inCome == 2 ? "补充手机认证" : "补充身份证");
        tvStatus = findViewById(R.id.supply_success_tv_status);
        btnConfirm = findViewById(R.id.supply_success_btn_confirm);
        tvStatus.setText("资料已提交，正在审核中");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is registered, yet the id is still checked before closing.
        if (v.getId() == R.id.supply_success_btn_confirm) {
            finish();
        }
    }
}
