/*
 * Screen with three rows for changing a user's data: bank card, ID card and phone authentication.
 * The ID-card and phone rows open their supply screen when userInfo's matching flag is true.
 * Otherwise they open SupplyInfoSuccessActivity with an inCome code. The bank-card row always
 * opens UpdateDebitCardActivity.
 */
package com.altevia.kkcredit.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.business.SupplyAuthPhoneActivity;
import com.altevia.kkcredit.business.SupplyIdCardPhotoActivity;
import com.altevia.kkcredit.business.SupplyInfoSuccessActivity;
import com.altevia.kkcredit.business.UpdateDebitCardActivity;

/**
 * Description: 资料修改。
 *
 */
public class UpdateInfoActivity extends BaseActicity implements View.OnClickListener {

	@Bind(R.id.my_rl_update_bank_card)
	RelativeLayout rlUpdateBankCard;
	
	@Bind(R.id.my_rl_update_id_card)
	RelativeLayout rlUpdateIdCard;
	
	@Bind(R.id.my_rl_update_phone_info)
	RelativeLayout rlUpdatePhoneInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_info);
		super.init(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// This bind must have run before initListeners, which calls setOnClickListener on these
		// fields and would hit null if they were still unbound.
		ButterKnife.bind(this);
		setupTitleBar(null, "修改资料");
		
	}

	@Override
	protected void initViews() {
		super.initViews();
		
	}
	
	@Override
	protected void initListeners() {
		super.initListeners();
		rlUpdateBankCard.setOnClickListener(this);
		rlUpdateIdCard.setOnClickListener(this);
		rlUpdatePhoneInfo.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_rl_update_bank_card:
			startActivity(new Intent(this,UpdateDebitCardActivity.class));
			break;
		// isSupplyCard true leads to the photo screen; false leads to the success screen with
		// inCome 1.
		case R.id.my_rl_update_id_card://补充身份证
			if(userInfo.isSupplyCard())//未提交补充资料
				startActivity(new Intent(this,SupplyIdCardPhotoActivity.class));
			else{//已完成补充，审批中
				 Intent supplyIntent = new Intent(this,SupplyInfoSuccessActivity.class);
				 // inCome tells the entries apart: 1 here for the ID-card row, 2 below for the
				 // phone row.
				 supplyIntent.putExtra("inCome", 1);
				 startActivity(supplyIntent);
			}
			break;
		case R.id.my_rl_update_phone_info://补充手机认证
			// The same choice as the ID-card row, driven by isSupplyMobile.
			if(userInfo.isSupplyMobile())
				startActivity(new Intent(this,SupplyAuthPhoneActivity.class));
			else{//已完成补充，审批中
				Intent supplyIntent = new Intent(this,SupplyInfoSuccessActivity.class);
				supplyIntent.putExtra("inCome", 2);
				startActivity(supplyIntent);
		    }
			break;
		}
	}

}
