/*
 * Looks up each of the fragment's view fields by resource id in the given source, casts it and
 * assigns it, and later clears those same fields. ButterKnife.bind(this, view) in
 * RepaymentFragment.onCreateView reaches bind through this class, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields hold views only between those two calls. Each lookup
 * goes through findRequiredView, so a layout that lacks any of the twenty-three ids makes binding
 * fail with an error naming the field from the description string. The two methods must stay in
 * step: a field bound in bind but not cleared in unbind keeps its view after the view hierarchy is
 * destroyed.
 */
package com.altevia.kkcredit.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;

/**
 * The type parameter lets one binder serve RepaymentFragment and its subclasses; direct field
 * writes work because the fields are package-private in RepaymentFragment and this class sits in
 * the same package.
 */
public class RepaymentFragment$$ViewBinder<T extends RepaymentFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * The source is whatever ButterKnife.bind received, here the inflated root from onCreateView;
     * the third argument of each call is only the text used in the error when an id is missing or
     * the view has another type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup; its value only matters between a
        // findRequiredView call and the castView that follows it.
        View view;
        // The SimpleDraweeView type matters because refreshRepayInfo calls setImageURI on this
        // field to load the bank logo.
        view = (View) finder.findRequiredView(source, R.id.repayment_img_bankIcon, "field 'repaymentImgBankIcon'");
        target.repaymentImgBankIcon = (SimpleDraweeView) finder.castView(view, R.id.repayment_img_bankIcon, "field 'repaymentImgBankIcon'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_bankName, "field 'repaymentTxtBankName'");
        target.repaymentTxtBankName = (TextView) finder.castView(view, R.id.repayment_txt_bankName, "field 'repaymentTxtBankName'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_bankCard, "field 'repaymentTxtBankCard'");
        target.repaymentTxtBankCard = (TextView) finder.castView(view, R.id.repayment_txt_bankCard, "field 'repaymentTxtBankCard'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_money, "field 'repaymentTxtMoney'");
        target.repaymentTxtMoney = (TextView) finder.castView(view, R.id.repayment_txt_money, "field 'repaymentTxtMoney'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_date, "field 'repaymentTxtDate'");
        target.repaymentTxtDate = (TextView) finder.castView(view, R.id.repayment_txt_date, "field 'repaymentTxtDate'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_time, "field 'repaymentTxtTime'");
        target.repaymentTxtTime = (TextView) finder.castView(view, R.id.repayment_txt_time, "field 'repaymentTxtTime'");
        view = (View) finder.findRequiredView(source, R.id.repayment_txt_tips, "field 'repaymentTxtTips'");
        target.repaymentTxtTips = (TextView) finder.castView(view, R.id.repayment_txt_tips, "field 'repaymentTxtTips'");
        // rlRepaymentTxtTips is the layout that refreshRepayInfo hides; repaymentTxtTips above is
        // a separate TextView field.
        view = (View) finder.findRequiredView(source, R.id.rl_repayment_txt_tips, "field 'rlRepaymentTxtTips'");
        target.rlRepaymentTxtTips = (RelativeLayout) finder.castView(view, R.id.rl_repayment_txt_tips, "field 'rlRepaymentTxtTips'");
        view = (View) finder.findRequiredView(source, R.id.repayment_btn_clear, "field 'repaymentBtnClear'");
        target.repaymentBtnClear = (Button) finder.castView(view, R.id.repayment_btn_clear, "field 'repaymentBtnClear'");
        view = (View) finder.findRequiredView(source, R.id.overdue_current_period_name, "field 'overdueCurrentPeriodName'");
        target.overdueCurrentPeriodName = (TextView) finder.castView(view, R.id.overdue_current_period_name, "field 'overdueCurrentPeriodName'");
        view = (View) finder.findRequiredView(source, R.id.ll_show_repay_info_container, "field 'llShowRepayInfoContainer'");
        target.llShowRepayInfoContainer = (LinearLayout) finder.castView(view, R.id.ll_show_repay_info_container, "field 'llShowRepayInfoContainer'");
        view = (View) finder.findRequiredView(source, R.id.ll_process_advance_repay_container, "field 'llProcessAdvanceRepayContainer'");
        target.llProcessAdvanceRepayContainer = (LinearLayout) finder.castView(view, R.id.ll_process_advance_repay_container, "field 'llProcessAdvanceRepayContainer'");
        view = (View) finder.findRequiredView(source, R.id.bt_re_operation, "field 'btReOperation'");
        target.btReOperation = (Button) finder.castView(view, R.id.bt_re_operation, "field 'btReOperation'");
        view = (View) finder.findRequiredView(source, R.id.ll_stepview_container, "field 'llStepviewContainer'");
        target.llStepviewContainer = (LinearLayout) finder.castView(view, R.id.ll_stepview_container, "field 'llStepviewContainer'");
        view = (View) finder.findRequiredView(source, R.id.tv_repayment_notice, "field 'tvRepaymentNotice'");
        target.tvRepaymentNotice = (TextView) finder.castView(view, R.id.tv_repayment_notice, "field 'tvRepaymentNotice'");
        view = (View) finder.findRequiredView(source, R.id.repayment_btn_autorepayment, "field 'btnAutoRepayment'");
        target.btnAutoRepayment = (Button) finder.castView(view, R.id.repayment_btn_autorepayment, "field 'btnAutoRepayment'");
        view = (View) finder.findRequiredView(source, R.id.tvtips_repayment_fragment, "field 'tvTips'");
        target.tvTips = (TextView) finder.castView(view, R.id.tvtips_repayment_fragment, "field 'tvTips'");
        // These four ids form the overlay dialog that showCountDownDialog fills and reveals, so
        // they must exist in the inflated layout even while the dialog is hidden.
        view = (View) finder.findRequiredView(source, R.id.tvtitle_autopay_dialog, "field 'tvtitleDialog'");
        target.tvtitleDialog = (TextView) finder.castView(view, R.id.tvtitle_autopay_dialog, "field 'tvtitleDialog'");
        view = (View) finder.findRequiredView(source, R.id.tvcount_autopay_dialog, "field 'tvcountDialog'");
        target.tvcountDialog = (TextView) finder.castView(view, R.id.tvcount_autopay_dialog, "field 'tvcountDialog'");
        view = (View) finder.findRequiredView(source, R.id.bt_refresh_autopay_dialog, "field 'btDialog'");
        target.btDialog = (Button) finder.castView(view, R.id.bt_refresh_autopay_dialog, "field 'btDialog'");
        view = (View) finder.findRequiredView(source, R.id.dialog_layout_repayment_fragment, "field 'dialogLayout'");
        target.dialogLayout = (RelativeLayout) finder.castView(view, R.id.dialog_layout_repayment_fragment, "field 'dialogLayout'");
        // llRepayment is the group that setGroupEnabled switches on and off recursively while the
        // overlay dialog is shown.
        view = (View) finder.findRequiredView(source, R.id.ll_repayment, "field 'llRepayment'");
        target.llRepayment = (LinearLayout) finder.castView(view, R.id.ll_repayment, "field 'llRepayment'");
        // The title bar icon is looked up in the same root, so the fragment's own layout must
        // contain the title bar.
        view = (View) finder.findRequiredView(source, R.id.titlebar_iv_right, "field 'titleBarIvRight'");
        target.titleBarIvRight = (ImageView) finder.castView(view, R.id.titlebar_iv_right, "field 'titleBarIvRight'");
    }

    /**
     * Drops every reference set by bind, so the fragment no longer holds views of a destroyed
     * hierarchy; RepaymentFragment.onDestroyView triggers it through ButterKnife.unbind.
     */
    @Override
    public void unbind( T target) {
        target.repaymentImgBankIcon = null;
        target.repaymentTxtBankName = null;
        target.repaymentTxtBankCard = null;
        target.repaymentTxtMoney = null;
        target.repaymentTxtDate = null;
        target.repaymentTxtTime = null;
        target.repaymentTxtTips = null;
        target.rlRepaymentTxtTips = null;
        target.repaymentBtnClear = null;
        target.overdueCurrentPeriodName = null;
        target.llShowRepayInfoContainer = null;
        target.llProcessAdvanceRepayContainer = null;
        target.btReOperation = null;
        target.llStepviewContainer = null;
        target.tvRepaymentNotice = null;
        target.btnAutoRepayment = null;
        target.tvTips = null;
        target.tvtitleDialog = null;
        target.tvcountDialog = null;
        target.btDialog = null;
        target.dialogLayout = null;
        target.llRepayment = null;
        target.titleBarIvRight = null;
    }
}
