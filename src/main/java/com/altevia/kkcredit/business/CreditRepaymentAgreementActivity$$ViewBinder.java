/*
 * Copies the views of the agreement screen's inflated layout into the matching fields of a
 * CreditRepaymentAgreementActivity, and clears those fields again. bind looks up each view by its
 * resource id inside the given source and stores it on the target after a cast to the field's
 * widget type. unbind sets the same eight fields back to null. The two methods must cover the same
 * fields, so a field added to one has to be added to the other.
 */
package com.altevia.kkcredit.business;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.altevia.kkcredit.R;

public class CreditRepaymentAgreementActivity$$ViewBinder<T extends CreditRepaymentAgreementActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails if the id is absent from the source, and castView fails if the
        // view is not of the field's type; the 'field ...' string names the field in either error.
        // So every id here must exist in the layout the activity inflates.
        target.wbAgreement = ((WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_credit_repayment_agreement, "field 'wbAgreement'"), R.id.wv_credit_repayment_agreement, "field 'wbAgreement'"));
        target.flSignArea = ((FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_sign_area, "field 'flSignArea'"), R.id.fl_sign_area, "field 'flSignArea'"));
        target.btResign = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_resign, "field 'btResign'"), R.id.bt_resign, "field 'btResign'"));
        target.btSave = ((Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_save, "field 'btSave'"), R.id.bt_save, "field 'btSave'"));
        target.rlSignModule = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sign_module, "field 'rlSignModule'"), R.id.rl_sign_module, "field 'rlSignModule'"));
        target.rlSignArea = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sign_area, "field 'rlSignArea'"), R.id.rl_sign_area, "field 'rlSignArea'"));
        target.rlSignNoticeContainer = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_sign_notice_container, "field 'rlSignNoticeContainer'"), R.id.rl_sign_notice_container, "field 'rlSignNoticeContainer'"));
        target.rlFunctionButton = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_function_button, "field 'rlFunctionButton'"), R.id.rl_function_button, "field 'rlFunctionButton'"));
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected once the screen is gone; any later
        // use of these fields on the target then finds null.
        target.wbAgreement = null;
        target.flSignArea = null;
        target.btResign = null;
        target.btSave = null;
        target.rlSignModule = null;
        target.rlSignArea = null;
        target.rlSignNoticeContainer = null;
        target.rlFunctionButton = null;
    }
}
