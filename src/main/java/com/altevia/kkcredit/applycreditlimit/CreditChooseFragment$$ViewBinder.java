/*
 * Connects CreditChooseFragment's four bound fields to views in the inflated layout and clears
 * them again; bind must run before the fragment reads those fields, and after unbind each is null.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditChooseFragment$$ViewBinder<T extends CreditChooseFragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails with an error naming the quoted field when its id is missing from the
		// layout, so the layout must hold all four ids; castView gives each the field's declared
		// type.
		view = finder.findRequiredView(source, R.id.rl_institution_credit, "field 'rlInstitutionCredit'");
		target.rlInstitutionCredit = finder.castView(view, R.id.rl_institution_credit, "field 'rlInstitutionCredit'");
		view = finder.findRequiredView(source, R.id.rl_net_credit, "field 'rlNetCredit'");
		target.rlNetCredit = finder.castView(view, R.id.rl_net_credit, "field 'rlNetCredit'");
		view = finder.findRequiredView(source, R.id.tv_goto_experience, "field 'tvGotoExperience'");
		target.tvGotoExperience = finder.castView(view, R.id.tv_goto_experience, "field 'tvGotoExperience'");
		view = finder.findRequiredView(source, R.id.rl_experience_entrance_container, "field 'rlExeperienceEntranceContainer'");
		target.rlExeperienceEntranceContainer = finder.castView(view, R.id.rl_experience_entrance_container, "field 'rlExeperienceEntranceContainer'");
	}

	@Override
	public void unbind(T target) {
		target.rlInstitutionCredit = null;
		target.rlNetCredit = null;
		target.tvGotoExperience = null;
		target.rlExeperienceEntranceContainer = null;
	}
}
