/*
 * Draws the credit tab while a card repayment is under way and keeps it current. Each onResume
 * posts refreshFinancialInfo with the shared user's token and a LoanOrdersCallback holding this
 * fragment. showOrderInProgress then redraws the steps of the first order held in UserInfo, and
 * showNoOrder hands the page back to the host. The reapply button routes through the host's
 * LoanCallback. onDestroyView cancels any request still pending, so no answer reaches views that
 * no longer exist.
 */
package com.altevia.kkcredit.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.LoanStep;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.view.StepView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Credit tab while the first order has status "1": the card repayment is in progress. Shows the
 * order's loan steps; a notice or reject step offers to apply again, which opens the card list.
 */
public class LoanFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 重新申请代还. Hidden until a notice or reject step shows it.
     */
    Button btReApplyRepayment;

    /**
     * 资金在途的容器
     */
    LinearLayout llMoneyOnroadContainer;

    /**
     * Holds at most one StepView, since showOrderInProgress clears it before adding one.
     */
    LinearLayout llStepviewContainer;

    /**
     * Created in initData with the activity as context, so its requests can show the loading
     * dialog.
     */
    ApiClient httpClient;

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are found before super.init runs; initListeners uses btReApplyRepayment, so it
        // must already be bound whenever that hook runs.
        View view = inflater.inflate(R.layout.loan_fragment_layout, container, false);
        btReApplyRepayment = view.findViewById(R.id.bt_re_apply_repayment);
        llMoneyOnroadContainer = view.findViewById(R.id.ll_money_onroad_container);
        llStepviewContainer = view.findViewById(R.id.ll_stepview_container);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("代还信用卡");
        httpClient = new ApiClient(getActivity());
        // Hidden because the page is a tab with nothing to go back to.
        hideBackButton();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btReApplyRepayment.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending answers are canceled so none arrives for views that are gone; cancelAll also
        // closes any loading dialog.
        if (httpClient != null) {
            httpClient.cancelAll();
        }
    }

    @Override
    public void onClick(View v) {
        // A host that does not implement LoanCallback gets no reaction to the click.
        if (v.getId() == R.id.bt_re_apply_repayment) {
            // 重新申请：回到信用卡列表
            if (getActivity() instanceof LoanCallback) {
                ((LoanCallback) getActivity()).onCreditListRequested();
            }
        }
    }

    /**
     * Refreshes the orders on every return, so the page follows the order's progress.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshFinancialInfo();
    }

    /**
     * 刷新财务信息. Runs without the loading indicator; LoanOrdersCallback restores it on both
     * paths.
     */
    private void refreshFinancialInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        // The flag lives on the client, so any other request made before it is switched back also
        // runs without the dialog.
        httpClient.setLoading(false);
        httpClient.post(httpClient.getUrl("refreshFinancialInfo"), params, new LoanOrdersCallback(this));
    }

    /**
     * Draws the first order's loan steps. The money-on-road section shows until a notice or
     * reject step swaps it for the reapply button.
     */
    final void showOrderInProgress() {
        btReApplyRepayment.setVisibility(View.GONE);
        llMoneyOnroadContainer.setVisibility(View.VISIBLE);
        // Cleared first so repeated refreshes do not stack StepViews.
        llStepviewContainer.removeAllViews();
        // Requires orders to hold at least one entry, as get(0) throws otherwise; a null or empty
        // step list leaves the container empty.
        List<LoanStep> loanSteps = userInfo.getOrders().get(0).getLoanStep();
        if (loanSteps != null && !loanSteps.isEmpty()) {
            // A new StepView is built on every refresh, and both of its listeners hold this
            // fragment.
            StepView stepView = new StepView(getActivity(), loanSteps);
            stepView.setNoticeStateListener(new LoanNoticeStateListener(this));
            stepView.setRejectStateListener(new LoanRejectStateListener(this));
            stepView.showInfomation();
            llStepviewContainer.addView(stepView);
        }
    }

    /**
     * No order in progress any more: the host chooses the credit tab's page again. Only hosts that
     * implement BaseFragment.Callback are notified.
     */
    final void showNoOrder() {
        // Callback here resolves to BaseFragment.Callback, inherited from the superclass, not to
        // the http Callback.
        if (getActivity() instanceof BaseFragment.Callback) {
            ((Callback) getActivity()).call();
        }
    }

    /**
     * Implemented by the host to show the credit card list in the credit tab.
     */
    public interface LoanCallback {
        void onCreditListRequested();
    }
}
