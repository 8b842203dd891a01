/*
 * Connects LoanInfoActivity's nine layout views to its fields through ButterKnife: bind finds each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target, and unbind nulls the same fields so the activity keeps no view references afterwards.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class LoanInfoActivity$$ViewBinder<T extends LoanInfoActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		// A missing id makes findRequiredView fail, and the quoted field text names the field in
		// that failure.
		View view;
		view = finder.findRequiredView(source, R.id.ll_loan_info_title,
				"field 'llLoanInfoTitle'");
		target.llLoanInfoTitle = finder.castView(view,
				R.id.ll_loan_info_title, "field 'llLoanInfoTitle'");
		view = finder.findRequiredView(source, R.id.lv_load_info,
				"field 'lvLoadInfo'");
		target.lvLoadInfo = finder.castView(view, R.id.lv_load_info,
				"field 'lvLoadInfo'");
		view = finder.findRequiredView(source, R.id.ll_no_loaninfo_container,
				"field 'llNoLoanInfoContainer'");
		target.llNoLoanInfoContainer = finder.castView(view,
				R.id.ll_no_loaninfo_container, "field 'llNoLoanInfoContainer'");
		view = finder.findRequiredView(source, R.id.tv_total_account_num,
				"field 'tvTotalAccountNum'");
		target.tvTotalAccountNum = finder.castView(view,
				R.id.tv_total_account_num, "field 'tvTotalAccountNum'");
		view = finder.findRequiredView(source, R.id.tv_overdue_account_num,
				"field 'tvOverdueAccountNum'");
		target.tvOverdueAccountNum = finder.castView(view,
				R.id.tv_overdue_account_num, "field 'tvOverdueAccountNum'");
		view = finder.findRequiredView(source, R.id.tv_normal_account_num,
				"field 'tvNormalAccountNum'");
		target.tvNormalAccountNum = finder.castView(view,
				R.id.tv_normal_account_num, "field 'tvNormalAccountNum'");
		view = finder.findRequiredView(source, R.id.tv_over90d_account_num,
				"field 'tvOver90dAccountNum'");
		target.tvOver90dAccountNum = finder.castView(view,
				R.id.tv_over90d_account_num, "field 'tvOver90dAccountNum'");
		// The populated container bound here and the rl empty-state container bound next are the
		// two views LoanInfoActivity switches between.
		view = finder.findRequiredView(source, R.id.ll_hava_loaninfo_container,
				"field 'llHavaLoaninfoContainer'");
		target.llHavaLoaninfoContainer = finder.castView(view,
				R.id.ll_hava_loaninfo_container, "field 'llHavaLoaninfoContainer'");
		view = finder.findRequiredView(source, R.id.rl_no_loaninfo_container,
				"field 'rlNoLoanInfoContainer'");
		target.rlNoLoanInfoContainer = finder.castView(view,
				R.id.rl_no_loaninfo_container, "field 'rlNoLoanInfoContainer'");
	}

	@Override
	public void unbind(T target) {
		// Fields are cleared in the same order bind set them; every field bound above must be
		// cleared here too, or the activity would still hold that view.
		target.llLoanInfoTitle = null;
		target.lvLoadInfo = null;
		target.llNoLoanInfoContainer = null;
		target.tvTotalAccountNum = null;
		target.tvOverdueAccountNum = null;
		target.tvNormalAccountNum = null;
		target.tvOver90dAccountNum = null;
		target.llHavaLoaninfoContainer = null;
		target.rlNoLoanInfoContainer = null;
	}
}
