/*
 * Result screen of the credit bureau registration: it inflates its layout, sets the title and
 * closes itself when the finish button is tapped. Nothing is sent or returned.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

/**
 * 征信中心注册——结果: opened by RegCreditResultCallback after the bureau accepted the
 * registration.
 */
public class RegCreditResultActivity extends BaseActicity implements View.OnClickListener {

    Button btnFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regcreditresult_activity_layout);
        // The button is looked up before super.init because the initListeners override attaches
        // the click listener to it.
        btnFinish = findViewById(R.id.regCreditResult_btn_finish);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("注册结果");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
