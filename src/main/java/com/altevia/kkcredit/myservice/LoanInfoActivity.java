/*
 * Shows a loan summary passed in the launching Intent as a serialized LoanInfo: four counts in
 * text views and the per-loan entries in a list through LoanAdapter. initData reads the object,
 * picks between the empty-state and populated containers, and builds the adapter; initViews then
 * uses that adapter and those counts, so it relies on initData having run first.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.LoanAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.LoanDetailInfo;
import com.altevia.kkcredit.entities.LoanInfo;

import java.util.ArrayList;

public class LoanInfoActivity extends BaseActicity {
	@Bind(R.id.ll_loan_info_title)
	LinearLayout llLoanInfoTitle;
	@Bind(R.id.lv_load_info)
	ListView lvLoadInfo;
	@Bind(R.id.ll_no_loaninfo_container)
	LinearLayout llNoLoanInfoContainer;
	@Bind(R.id.tv_total_account_num)
	TextView tvTotalAccountNum;
	@Bind(R.id.tv_overdue_account_num)
	TextView tvOverdueAccountNum;
	@Bind(R.id.tv_normal_account_num)
	TextView tvNormalAccountNum;
	@Bind(R.id.tv_over90d_account_num)
	TextView tvOver90dAccountNum;
	@Bind(R.id.ll_hava_loaninfo_container)
	LinearLayout llHavaLoaninfoContainer;
	@Bind(R.id.rl_no_loaninfo_container)
	RelativeLayout rlNoLoanInfoContainer;

	private LoanAdapter adapter;
	private LoanInfo loanInfo;
	private ArrayList<LoanDetailInfo> loanDetails = new ArrayList<LoanDetailInfo>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loan_info_activity_layout);
		ButterKnife.bind(this);
		super.init(this);
		setupTitleBar(null, "贷款信息");
	}

	@Override
	protected void initData() {
		super.initData();
		loanInfo = (LoanInfo) getIntent().getSerializableExtra("loanInfo");
		// The empty state shows when no LoanInfo was passed or its total count is 0; the two
		// opposite conditions keep exactly one of the two containers visible.
		rlNoLoanInfoContainer
				.setVisibility((loanInfo == null || loanInfo.getTotalQty() == 0) ? View.VISIBLE
						: View.GONE);
		llHavaLoaninfoContainer
				.setVisibility((loanInfo == null || loanInfo.getTotalQty() == 0) ? View.GONE
						: View.VISIBLE);
		if (loanInfo != null) {
			adapter = new LoanAdapter(this, loanInfo.getData());
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// When no LoanInfo arrived the adapter is still null, so the list gets no adapter and the
		// early return leaves the counts untouched.
		lvLoadInfo.setAdapter(adapter);
		if (loanInfo == null) {
			return;
		}
		// Prefixing an empty string turns each count into text before it is shown.
		tvTotalAccountNum.setText("" + loanInfo.getTotalQty());
		tvNormalAccountNum.setText("" + loanInfo.getNormalQty());
		tvOverdueAccountNum.setText("" + loanInfo.getOverdueQty());
		tvOver90dAccountNum.setText("" + loanInfo.getQverdue90Qty());
	}

	@Override
	protected void initListeners() {
		super.initListeners();
	}
}
