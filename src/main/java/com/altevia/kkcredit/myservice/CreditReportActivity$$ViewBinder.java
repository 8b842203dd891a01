/*
 * Wires the activity's view fields to views found by id and clears them again. bind looks up each
 * id in source, requires it to exist, casts it to the field's declared type and stores it on
 * target. unbind sets the same fields back to null. Both methods must cover the same set of
 * fields, so a field added to one needs adding to the other.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

/**
 * The type parameter accepts CreditReportActivity or any subclass, so a subclass reuses these
 * bindings. ButterKnife finds this class for the activity when ButterKnife.bind(this) runs.
 */
public class CreditReportActivity$$ViewBinder<T extends CreditReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it holds the raw view between the required lookup
        // and the typed cast.
        View view;
        // findRequiredView throws if the id is missing from source, and the quoted field text goes
        // into the error message. A layout without any of these ids therefore fails during binding
        // instead of leaving a null field. castView then casts the view to the field's declared
        // type, here TextView.
        view = (View) finder.findRequiredView(source, R.id.tv_credit_report_identification, "field 'tvCreditReportIdentification'");
        target.tvCreditReportIdentification = finder.castView(view, R.id.tv_credit_report_identification, "field 'tvCreditReportIdentification'");
        view = (View) finder.findRequiredView(source, R.id.tv_credit_report_research, "field 'tvCreditReportResearch'");
        target.tvCreditReportResearch = finder.castView(view, R.id.tv_credit_report_research, "field 'tvCreditReportResearch'");
        view = (View) finder.findRequiredView(source, R.id.tv_credit_report_name, "field 'tvCreditReportName'");
        target.tvCreditReportName = finder.castView(view, R.id.tv_credit_report_name, "field 'tvCreditReportName'");
        // The ll_ ids become LinearLayout fields, which the activity uses both as click targets
        // and as parents for inflated record rows.
        view = (View) finder.findRequiredView(source, R.id.ll_jump2creditcard, "field 'llJump2Creditcard'");
        target.llJump2Creditcard = finder.castView(view, R.id.ll_jump2creditcard, "field 'llJump2Creditcard'");
        view = (View) finder.findRequiredView(source, R.id.ll_jump2loaninfo, "field 'llJump2Loaninfo'");
        target.llJump2Loaninfo = finder.castView(view, R.id.ll_jump2loaninfo, "field 'llJump2Loaninfo'");
        view = (View) finder.findRequiredView(source, R.id.ll_jump2publicrecord, "field 'llJump2Publicrecord'");
        target.llJump2Publicrecord = finder.castView(view, R.id.ll_jump2publicrecord, "field 'llJump2Publicrecord'");
        view = (View) finder.findRequiredView(source, R.id.ll_jump2searchrecord, "field 'llJump2Searchrecord'");
        target.llJump2Searchrecord = finder.castView(view, R.id.ll_jump2searchrecord, "field 'llJump2Searchrecord'");
        view = (View) finder.findRequiredView(source, R.id.tv_scan_primary_report, "field 'tvScanPrimaryReport'");
        target.tvScanPrimaryReport = finder.castView(view, R.id.tv_scan_primary_report, "field 'tvScanPrimaryReport'");
        // The two rating icons are bound separately because the activity shows exactly one of
        // them, depending on its overdue flags.
        view = (View) finder.findRequiredView(source, R.id.iv_credit_rating_good, "field 'ivCreditRatingGood'");
        target.ivCreditRatingGood = finder.castView(view, R.id.iv_credit_rating_good, "field 'ivCreditRatingGood'");
        view = (View) finder.findRequiredView(source, R.id.iv_credit_rating_normal, "field 'ivCreditRatingNormal'");
        target.ivCreditRatingNormal = finder.castView(view, R.id.iv_credit_rating_normal, "field 'ivCreditRatingNormal'");
        view = (View) finder.findRequiredView(source, R.id.tv_credit_report_refresh_time, "field 'tvCreditReportRefreshTime'");
        target.tvCreditReportRefreshTime = finder.castView(view, R.id.tv_credit_report_refresh_time, "field 'tvCreditReportRefreshTime'");
        view = (View) finder.findRequiredView(source, R.id.ll_credit_card_info, "field 'llCreditCardInfo'");
        target.llCreditCardInfo = finder.castView(view, R.id.ll_credit_card_info, "field 'llCreditCardInfo'");
        view = (View) finder.findRequiredView(source, R.id.ll_loan_info, "field 'llLoanInfo'");
        target.llLoanInfo = finder.castView(view, R.id.ll_loan_info, "field 'llLoanInfo'");
        view = (View) finder.findRequiredView(source, R.id.ll_public_record_info, "field 'llPublicRecordInfo'");
        target.llPublicRecordInfo = finder.castView(view, R.id.ll_public_record_info, "field 'llPublicRecordInfo'");
        view = (View) finder.findRequiredView(source, R.id.ll_have_no_badrecord_container, "field 'llHaveNoBadrecordContainer'");
        target.llHaveNoBadrecordContainer = finder.castView(view, R.id.ll_have_no_badrecord_container, "field 'llHaveNoBadrecordContainer'");
        // The rl_ containers are cast to RelativeLayout; the activity hides or shows each one
        // depending on whether its section has records.
        view = (View) finder.findRequiredView(source, R.id.rl_creditcard_container, "field 'rlCreditcardContainer'");
        target.rlCreditcardContainer = finder.castView(view, R.id.rl_creditcard_container, "field 'rlCreditcardContainer'");
        view = (View) finder.findRequiredView(source, R.id.rl_loan_container, "field 'rlLoanContainer'");
        target.rlLoanContainer = finder.castView(view, R.id.rl_loan_container, "field 'rlLoanContainer'");
        view = (View) finder.findRequiredView(source, R.id.rl_publicrecord_info_container, "field 'rlPublicrecordInfoContainer'");
        target.rlPublicrecordInfoContainer = finder.castView(view, R.id.rl_publicrecord_info_container, "field 'rlPublicrecordInfoContainer'");
        // The three line fields are declared as plain View, so the found view is assigned directly
        // with no cast step.
        view = (View) finder.findRequiredView(source, R.id.line_one, "field 'lineOne'");
        target.lineOne = view;
        view = (View) finder.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
        target.lineTwo = view;
        view = (View) finder.findRequiredView(source, R.id.line_three, "field 'lineThree'");
        target.lineThree = view;
    }

    /**
     * Clears every field set in bind so the activity stops holding its views. The activity reaches
     * this through ButterKnife.unbind in onDestroy, and any later read of these fields gives null.
     */
    @Override
    public void unbind(T target) {
        target.tvCreditReportIdentification = null;
        target.tvCreditReportResearch = null;
        target.tvCreditReportName = null;
        target.llJump2Creditcard = null;
        target.llJump2Loaninfo = null;
        target.llJump2Publicrecord = null;
        target.llJump2Searchrecord = null;
        target.tvScanPrimaryReport = null;
        target.ivCreditRatingGood = null;
        target.ivCreditRatingNormal = null;
        target.tvCreditReportRefreshTime = null;
        target.llCreditCardInfo = null;
        target.llLoanInfo = null;
        target.llPublicRecordInfo = null;
        target.llHaveNoBadrecordContainer = null;
        target.rlCreditcardContainer = null;
        target.rlLoanContainer = null;
        target.rlPublicrecordInfoContainer = null;
        target.lineOne = null;
        target.lineTwo = null;
        target.lineThree = null;
    }
}
