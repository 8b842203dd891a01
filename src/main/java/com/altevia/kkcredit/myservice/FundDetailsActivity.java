/*
 * Screen whose onCreate sets fund_details_layout as the content, binds its views with ButterKnife,
 * calls the base class's init, and then sets the title bar with null as its first argument.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.os.PersistableBundle;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragmentActivity;

// 公积金账户明细
public class FundDetailsActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.fund_details_layout);
        ButterKnife.bind(this);
        super.init(this);

        setupTitleBar(null, "公积金账户明细");

    }

}
