/*
 * Wires the credit-card screen's ten views into the activity: bind finds each id in the source,
 * casts it to its field's type and assigns it, and unbind sets every one of those fields back to
 * null. The activity calls unbind from onDestroy, so its view fields are null afterwards.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditCardInfoActivity$$ViewBinder<T extends CreditCardInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: if the layout lacks the id, binding fails with an error naming
        // the field from the description string instead of leaving it null.
        view = finder.findRequiredView(source, R.id.lv_creditcard, "field 'lvCreditcard'");
        target.lvCreditcard = finder.castView(view, R.id.lv_creditcard, "field 'lvCreditcard'");
        view = finder.findRequiredView(source, R.id.fl_piechart_container, "field 'flPiechartContainer'");
        target.flPiechartContainer = finder.castView(view, R.id.fl_piechart_container, "field 'flPiechartContainer'");
        // The four count labels and the refresh time are filled only when the total card count is
        // nonzero.
        view = finder.findRequiredView(source, R.id.tv_total_creditcard_num, "field 'tvTotalCreditcardNum'");
        target.tvTotalCreditcardNum = finder.castView(view, R.id.tv_total_creditcard_num, "field 'tvTotalCreditcardNum'");
        view = finder.findRequiredView(source, R.id.tv_overMonth_creditcard_num, "field 'tvOverMonthCreditcardNum'");
        target.tvOverMonthCreditcardNum = finder.castView(view, R.id.tv_overMonth_creditcard_num, "field 'tvOverMonthCreditcardNum'");
        view = finder.findRequiredView(source, R.id.tv_normal_creditcard_num, "field 'tvNormalCreditcardNum'");
        target.tvNormalCreditcardNum = finder.castView(view, R.id.tv_normal_creditcard_num, "field 'tvNormalCreditcardNum'");
        view = finder.findRequiredView(source, R.id.tv_over90d_creditcard_num, "field 'tvOver90dCreditcardNum'");
        target.tvOver90dCreditcardNum = finder.castView(view, R.id.tv_over90d_creditcard_num, "field 'tvOver90dCreditcardNum'");
        view = finder.findRequiredView(source, R.id.tv_creditcard_refreshtime, "field 'tvCreditcardRefreshtime'");
        target.tvCreditcardRefreshtime = finder.castView(view, R.id.tv_creditcard_refreshtime, "field 'tvCreditcardRefreshtime'");
        // These two containers switch between the card summary and the empty-state layout,
        // depending on whether any cards exist.
        view = finder.findRequiredView(source, R.id.ll_hava_creditcardinfo_container, "field 'llHavaCreditcardinfoContainer'");
        target.llHavaCreditcardinfoContainer = finder.castView(view, R.id.ll_hava_creditcardinfo_container, "field 'llHavaCreditcardinfoContainer'");
        view = finder.findRequiredView(source, R.id.rl_no_creditcard_info_container, "field 'rlNoCreditcardInfoContainer'");
        target.rlNoCreditcardInfoContainer = finder.castView(view, R.id.rl_no_creditcard_info_container, "field 'rlNoCreditcardInfoContainer'");
        // sv holds the summary and list; it is hidden when there are no cards.
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    }

    @Override public void unbind(T target) {
        // Clears each field set in bind, in the same order, so the activity no longer references
        // its views.
        target.lvCreditcard = null;
        target.flPiechartContainer = null;
        target.tvTotalCreditcardNum = null;
        target.tvOverMonthCreditcardNum = null;
        target.tvNormalCreditcardNum = null;
        target.tvOver90dCreditcardNum = null;
        target.tvCreditcardRefreshtime = null;
        target.llHavaCreditcardinfoContainer = null;
        target.rlNoCreditcardInfoContainer = null;
        target.sv = null;
    }
}
