/*
 * Shows the overdue repayment screen for the first order in the shared userInfo and starts
 * automatic repayment from it. On each onResume, requestFinancialInfo posts refreshFinancialInfo,
 * and applyFinancialInfo parses such a reply into userInfo. When the first order has status 2 or 3
 * and more than zero late days, refreshOverdueView fills the detail views or swaps in a step list.
 * handlePayStatus then maps payStatus to the overlay dialog, the auto-pay button and a 30-second
 * countdown. The auto-pay button posts userPay/getOrderAmt, showAutoPayPopup presents the stored
 * orderAmount, and confirmAutoPay posts it to userPay/confirmOrderPay.
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.business.AdvanceLoanActivity;
import com.altevia.kkcredit.entities.LoanStep;
import com.altevia.kkcredit.entities.OrderAmtEntity;
import com.altevia.kkcredit.entities.OrdersEntity;
import com.altevia.kkcredit.entities.PayMethodEntity;
import com.altevia.kkcredit.entities.RefreshFinancialInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.AuthCodeCountDown;
import com.altevia.kkcredit.view.DottedLine;
import com.altevia.kkcredit.view.StepView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the clear, re-operation and auto-pay buttons. It reads the
 * inherited userInfo and relies on the BaseFragment init hooks.
 */
public class OverdueFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.ll_overdue)
    LinearLayout llOverDue;

    /**************** 逾期信息区域 *************/
    @Bind(R.id.overdue_img_bankIcon)
    SimpleDraweeView overdueImgBankIcon;
    @Bind(R.id.overdue_txt_bankName)
    TextView overdueTxtBankName;
    @Bind(R.id.overdue_txt_bankCard)
    TextView overdueTxtBankCard;
    /**
     * DottedLine is a custom view; its field type must match what the layout inflates, or castView
     * fails in bind.
     */
    @Bind(R.id.overdue_view_verticalLine)
    DottedLine overdueViewVerticalLine;
    @Bind(R.id.overdue_txt_date)
    TextView overdueTxtDate;
    @Bind(R.id.overdue_txt_time)
    TextView overdueTxtTime;
    @Bind(R.id.overdue_txt_tips)
    TextView overdueTxtTips;
    @Bind(R.id.overdue_txt_debitCardNo)
    TextView overdueTxtDebitCardNo;
    @Bind(R.id.overdue_txt_penaltyLabel)
    TextView overdueTxtPenaltyLabel;
    @Bind(R.id.overdue_txt_penalty)
    TextView overdueTxtPenalty;
    @Bind(R.id.overdue_txt_breakLabel)
    TextView overdueTxtBreakLabel;
    @Bind(R.id.overdue_txt_break)
    TextView overdueTxtBreak;
    @Bind(R.id.overdue_btn_clear)
    Button overdueBtnClear;
    @Bind(R.id.overdue_txt_money)
    TextView overdueTxtMoney;
    @Bind(R.id.overdue_current_period_name)
    TextView overdueCurrentPeriodName;


    /**
     * 显示逾期信息的容器
     */
    @Bind(R.id.ll_show_overdue_info_container)
    LinearLayout llShowOverdueInfoContainer;

    /**
     * 处理提前一次性结清的容器
     */
    @Bind(R.id.ll_process_advance_payoff_container)
    LinearLayout llProcessAdvancePayoffContainer;

    /**
     * 重新操作
     */
    @Bind(R.id.bt_re_operation)
    Button btReOperation;

    @Bind(R.id.ll_stepview_container)
    LinearLayout llStepviewContainer;

    @Bind(R.id.ll_overdue_default_info)
    LinearLayout llOverdueDefaultInfo;

    /**
     * Created in initData and released in onDestroyView. Every request in this class goes through
     * this one instance.
     */
    ApiClient apiClient;

    /**************** 逾期信息区域 *************/
    @Bind(R.id.overdue_btn_autorepayment)
    Button btnAutoPay;

    /**
     * imgIcon and tvTips are made visible only for the handlingFee subject in refreshOverdueView.
     */
    @Bind(R.id.imgicon_overdue_fragment)
    ImageView imgIcon;

    @Bind(R.id.tvtips_overdue_fragment)
    TextView tvTips;
    @Bind(R.id.ll_overduefragment)
    LinearLayout llOverduefragment;
    @Bind(R.id.tvtitle_autopay_dialog)
    TextView tvtitleDialog;
    @Bind(R.id.tvcount_autopay_dialog)
    TextView tvcountDialog;
    @Bind(R.id.bt_refresh_autopay_dialog)
    Button btDialog;
    /**
     * The overlay that showPayDialog makes visible. It is hidden again for pay status 1, pay
     * status 2 and an empty status.
     */
    @Bind(R.id.dialog_overdue_fragment)
    RelativeLayout dialogOverdueFragment;
    @Bind(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Passed to AuthCodeCountDown as milliseconds: 30 * 1000 = 30000, which is 30 seconds.
     */
    private int countDownMillis = 30 * 1000;
    /**
     * payoffSucceeded starts true and payoffFailed starts false. updateStepStates restores these
     * values first and then moves them the other way according to the current steps.
     */
    private boolean payoffSucceeded = true;
    private boolean payoffFailed = false;

    /**
     * Read by showAutoPayPopup and confirmAutoPay without a null check, so both must run only
     * after this field has been filled.
     */
    OrderAmtEntity orderAmount;
    /**
     * Gate for the auto-pay click. It is cleared just before requestOrderAmount, so further taps
     * send nothing until it is set to true again.
     */
    boolean autoPayEnabled = true;
    /**
     * When true, the next applyFinancialInfo that passes the order checks shows the auto-pay popup
     * and then clears the flag.
     */
    boolean popupPending = false;

    /**
     * At most one countdown is live at a time. startCountDown creates one only when this field is
     * null, and cancelCountDown nulls it, so a start after a cancel begins a fresh 30-second run.
     */
    AuthCodeCountDown countDown;
    /**
     * Passed to each AuthCodeCountDown. onDestroyView removes all of its queued messages and
     * callbacks.
     */
    private Handler handler = new OverdueMessageHandler(this);

    /**
     * Does nothing while a countdown exists, so repeated "-1" statuses from later refreshes
     * neither restart nor stack timers.
     */
    final void startCountDown() {
        if (countDown == null) {
            countDown = new AuthCodeCountDown(countDownMillis, null, getActivity(), handler);
            countDown.start();
        }
    }

    final void cancelCountDown() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.overdue_fragment_layout, container, false);
        // Fields are bound before super.init runs. initData and initListeners dereference
        // overdueBtnClear, btReOperation and btnAutoPay, so they need bound fields.
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        LogUtils.log(getClass(), "xcqw overdueFragment onCreateView");
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("还款计划");

        apiClient = new ApiClient(getActivity());
        hideBackButton();
        resetClearButton();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        overdueBtnClear.setOnClickListener(this);
        btReOperation.setOnClickListener(this);
        btnAutoPay.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (apiClient != null) {
            apiClient.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cancelCountDown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.overdue_btn_clear:
                Intent intent = new Intent(getActivity(), AdvanceLoanActivity.class);
                // Precondition: userInfo has at least one order. The first order's id is passed as
                // the "orderId" extra.
                intent.putExtra("orderId", userInfo.getOrders().get(0).getOrderId());
                startActivity(intent);
                break;
            case R.id.overdue_btn_autorepayment:
                boolean hasOrder = userInfo != null && userInfo.getOrders() != null && !userInfo.getOrders().isEmpty();
                // A first order with payStatus "2" blocks auto-pay. The countdown stops and the
                // server's payStatusMessage is shown as a centred long toast instead of requesting
                // an amount.
                if (hasOrder && "2".equals(userInfo.getOrders().get(0).getPayStatus())) {
                    cancelCountDown();
                    Toast toast = Toast.makeText(getActivity(), userInfo.getOrders().get(0).getPayStatusMessage(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (autoPayEnabled) {
                    autoPayEnabled = false;
                    requestOrderAmount();
                }
                break;
            case R.id.bt_re_operation:
                // Returns from the step list to the overdue details without refetching anything.
                llShowOverdueInfoContainer.setVisibility(View.VISIBLE);
                llProcessAdvancePayoffContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * With no orders, restarts MainActivity with refreshSelf=true. Otherwise it fills the overdue
     * details from the first order and, when that order has loan steps, hides the details and
     * shows a StepView plus the payoff notice instead.
     */
    private void refreshOverdueView() {
        List<OrdersEntity> orders = userInfo.getOrders();

        if (userInfo == null || orders == null || orders.isEmpty()) {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            LogUtils.log(getClass(), "xcqw AdvanceLoanResult");
            intent.putExtra("refreshSelf", true);
            startActivity(intent);
        } else {
            List<LoanStep> loanStep = orders.get(0).getLoanStep();
            // The details are shown by default here; the loan-step block further down overrides
            // this choice.
            llShowOverdueInfoContainer.setVisibility(View.VISIBLE);
            llProcessAdvancePayoffContainer.setVisibility(View.GONE);

            OrdersEntity order = userInfo.getOrders().get(0);
            overdueTxtBankName.setText(order.getBankName());
            overdueTxtBankCard.setText(order.getBankCardNoEnd4());
            overdueTxtMoney.setText(MoneyFormatter.formatMoney(order.getPayAmt()));
            overdueTxtDate.setText(order.getRepaymentDate());
            overdueImgBankIcon.setImageURI(Uri.parse(order.getBankLogoUrl()));
            // For billPeriod 3 and totalPeriod 12 the text is "第3/12期", six characters. The spans
            // make index 0 and index 5 14dp and colour indexes 1 to 4 ("3/12").
            String overdueCurrerntPeriodText = "第" + String.valueOf(order.getBillPeriod()) + "/" + order.getTotalPeriod() + "期";
            SpannableString overdueCurrerntPeriodStringBuilder = new SpannableString(overdueCurrerntPeriodText);
            overdueCurrerntPeriodStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overdueCurrerntPeriodStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff805c")), 1, overdueCurrerntPeriodText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overdueCurrerntPeriodStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), overdueCurrerntPeriodText.length() - 1, overdueCurrerntPeriodText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            overdueCurrentPeriodName.setText(overdueCurrerntPeriodStringBuilder);

            if (order.getOverdueInfo() != null) {
                overdueTxtTips.setText("请尽快将还款金额存入你" + order.getOverdueInfo().getBankName() + "卡");
                overdueTxtDebitCardNo.setText("(" + order.getOverdueInfo().getBankCardNoEnd4() + ")");
                // applyFinancialInfo calls this method only when lateDays > 0, so this pads 1 to 9
                // to two digits: 7 becomes "07", while 12 stays "12".
                if (order.getOverdueInfo().getLateDays() < 10) {
                    overdueTxtTime.setText("0" + order.getOverdueInfo().getLateDays());
                } else {
                    overdueTxtTime.setText(String.valueOf(order.getOverdueInfo().getLateDays()));
                }
                overdueTxtPenalty.setText(MoneyFormatter.formatMoney(order.getOverdueInfo().getLateCharge()));
                overdueTxtBreak.setText(MoneyFormatter.formatMoney(order.getOverdueInfo().getBreachAmt()));

                String subject = order.getOverdueInfo().getSubject();
                // A handlingFee subject hides the default info and replaces the spanned period
                // text with plain text at 14sp. It also shows the attention icon and the tip text.
                if ("handlingFee".equalsIgnoreCase(subject)) {
                    llOverdueDefaultInfo.setVisibility(View.GONE);
                    overdueCurrentPeriodName.setText("手续费");
                    overdueCurrentPeriodName.setTextSize(14);
                    imgIcon.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.VISIBLE);
                    imgIcon.setImageResource(R.mipmap.home_attention);
                    tvTips.setText("手续费扣除失败，请立即还款");
                }
            }

            if (loanStep != null && !loanStep.isEmpty()) {

                llShowOverdueInfoContainer.setVisibility(View.GONE);
                llProcessAdvancePayoffContainer.setVisibility(View.VISIBLE);

                // The container is emptied first, so each refresh leaves exactly one StepView in
                // it.
                llStepviewContainer.removeAllViews();
                //初始化step
                StepView stepView = new StepView(getActivity(), loanStep);
                stepView.setNoticeStateListener(new OverdueNoticeStateListener(this));
                stepView.setRejectStateListener(new OverdueRejectStateListener(this));
                stepView.showInfomation();
                llStepviewContainer.addView(stepView);
                // The flags must be recomputed before tvNotice is chosen. Failure wins, then
                // success, then in progress. For example, levels [2, 4] give failed, [2] gives
                // success, and [1, 2] gives in progress.
                updateStepStates(loanStep);
                tvNotice.setText(payoffFailed ? "提前一次性结清失败"
                        : payoffSucceeded ? "提前一次性结清成功" : "提前一次性结清处理中");
            }
        }

    }

    /**
     * Step level 1 or 3 clears success, and level 4 clears success and marks failure. Other levels
     * change nothing. The flags are restored to their initial values before the steps are read.
     */
    private void updateStepStates(List<LoanStep> steps) {
        payoffSucceeded = true;
        payoffFailed = false;
        // Step order does not matter, because a flag is only ever moved away from its initial
        // value. For example, [4, 1] and [1, 4] both end with payoffFailed true and
        // payoffSucceeded false.
        for (int index = 0; index < steps.size(); index++) {
            LoanStep step = steps.get(index);
            switch (step.getStepLevel()) {
                case 1:
                    payoffSucceeded = false;
                    break;
                case 3:
                    payoffSucceeded = false;
                    break;
                case 4:
                    payoffSucceeded = false;
                    payoffFailed = true;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies the same background resource rid to view and to lineView, skipping either one when
     * it is null.
     */
    public void setBackgroundPair(View view, View lineView, boolean isFirst, int rid) {
        if (view != null) {
            view.setBackgroundResource(rid);
        }
        if (lineView != null) {
            lineView.setBackgroundResource(rid);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resetClearButton();
        requestFinancialInfo();
    }

    /**
     * Posts only the token. Loading display is switched off on the shared apiClient before the
     * call, and the reply goes to an OverdueFragmentListener holding this fragment.
     */
    final void requestFinancialInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        apiClient.setLoadingEnabled(false);
        apiClient.post(apiClient.buildUrl("refreshFinancialInfo"), params,
                new OverdueFragmentListener(this));
    }

    void applyFinancialInfo(String financeInfoResult) {
        // userInfo gets orders, rate and award fields before any check runs, so it holds the new
        // data even on the early return below.
        RefreshFinancialInfo refreshFinancialInfo = JsonUtils.fromJson(financeInfoResult, RefreshFinancialInfo.class);

        List<OrdersEntity> orders = refreshFinancialInfo.getOrders();
        userInfo.setOrders(orders);
        userInfo.setRate(refreshFinancialInfo.getRate());
        userInfo.setAwardCredit(refreshFinancialInfo.getAwardCredit());
        userInfo.setAwardStatus(refreshFinancialInfo.getAwardStatus());

        OrdersEntity order = orders.size() > 0 ? orders.get(0) : null;
        boolean hasOrder = order != null;
        // Only order status "2" or "3" on the first order counts as repaying. Any other status, or
        // no order at all, just notifies the host and returns.
        boolean hasRepay = hasOrder && ("2".equals(userInfo.getOrders().get(0).getOrderStatus()) || "3".equals(userInfo.getOrders().get(0).getOrderStatus()));
        if (!hasOrder || !hasRepay) {
            notifyHostRefresh();

            return;
        }

        // The views and pay state are refreshed only when overdueInfo exists with lateDays > 0. A
        // repaying order that is not late goes straight to notifying the host.
        if (userInfo.getOrders().get(0).getOverdueInfo() != null && userInfo.getOrders().get(0).getOverdueInfo().getLateDays() > 0) {
            refreshOverdueView();
            handlePayStatus(userInfo.getOrders());
        }

        notifyHostRefresh();

        // The popup is shown after the views are refreshed, so it is built from the freshly stored
        // orders.
        if (popupPending) {
            showAutoPayPopup();
            popupPending = false;
        }
    }

    public void notifyHostRefresh() {
        // Activities that do not implement BaseFragment.Callback are skipped without any notice.
        if (getActivity() instanceof BaseFragment.Callback) {
            ((BaseFragment.Callback) getActivity()).call();
        }
    }


    /**
     * Puts the clear button back to enabled, white text and its default label. This runs in
     * initData and again on every onResume.
     */
    private void resetClearButton() {
        overdueBtnClear.setEnabled(true);
        overdueBtnClear.setTextColor(getResources().getColor(R.color.font_white));
        overdueBtnClear.setText("一次性结清");
    }

    /**
     * Sends the first order's id and the token. The reply is handled by OverdueOrderCallback,
     * built with this fragment.
     */
    private void requestOrderAmount() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", userInfo.getOrders().get(0).getOrderId());
        params.put("token", userInfo.getToken());
        apiClient.post(apiClient.buildUrl("userPay/getOrderAmt"), params,
                new OverdueOrderCallback(this));
    }

    /**
     * Requires orderAmount, and a first order whose overdueInfo is not null. It builds a bottom
     * popup showing the period number, the amount and the first pay method. The bank image is
     * changed only when that method is "1".
     */
    final void showAutoPayPopup() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View popupContentView = inflater.inflate(R.layout.popupwindow_autorepayment_layout, null);

        TextView tvperiod = popupContentView.findViewById(R.id.tvartical_popautopay);

        String tfPeriod = "";
        String subject = userInfo.getOrders().get(0).getOverdueInfo().getSubject();
        if ("handlingFee".equalsIgnoreCase(subject)) {
            tfPeriod = "(手续费逾期)";
        }
        // With periodNo 3 and subject handlingFee, the text becomes "第3期(手续费逾期)" with the 3
        // coloured through the font tag.
        tvperiod.setText(Html.fromHtml("第<font color=#ff805e>" + orderAmount.getPeriodNo() + "</font>期" + tfPeriod));

        TextView tvamount = popupContentView.findViewById(R.id.tvamount_popautopay);
        tvamount.setText(orderAmount.getPayAmt());

        ImageView imgBank = popupContentView.findViewById(R.id.img_popautopay);
        TextView tvpayMethod = popupContentView.findViewById(R.id.tvpaymethod_popautopay);
        List<PayMethodEntity> payMethodList = orderAmount.getPayMethodEnum();
        if (payMethodList != null && payMethodList.size() > 0) {
            if ("1".equals(payMethodList.get(0).getPayMethod())) {
                imgBank.setImageResource(R.mipmap.unionpay);
            }
            tvpayMethod.setText(payMethodList.get(0).getPayMethodName());
        }

        Button btnCancel = popupContentView.findViewById(R.id.btncancel_popautopay);
        Button btnConfirm = popupContentView.findViewById(R.id.btnconfirm_autopay);

        // The last argument makes the popup focusable, so it takes key and touch focus while it is
        // shown.
        final PopupWindow popupWindow = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btnCancel.setOnClickListener(new OverdueDismissClickListener(this, popupWindow));
        btnConfirm.setOnClickListener(new OverdueDismissRefreshClickListener(this, popupWindow));
        // Setting a background drawable lets the outside-touch setting below dismiss the popup on
        // older platform versions of PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);

        // 窗口背景变暗
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes(); getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Dims the whole activity window to alpha 0.4. It stays that way until the window
        // attributes are set again.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        // 设置动画效果

        popupWindow.setAnimationStyle(R.style.popwindow);
        popupWindow.setOnDismissListener(new OverdueDismissWindowListener(this));

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 显示窗口
        View rootview = getView();
        // getView() must be non-null here, so this method may only run while the fragment's view
        // exists.
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * The amount and the first method are sent exactly as the order-amount reply gave them; with
     * no method, none is sent.
     */
    final void confirmAutoPay() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", userInfo.getOrders().get(0).getOrderId());
        params.put("payAmt", orderAmount.getPayAmt());
        params.put("token", userInfo.getToken());
        List<PayMethodEntity> payMethodList = orderAmount.getPayMethodEnum();
        // The "payMethod" key is always put in the map; with a null or empty list its value is
        // null.
        params.put("payMethod", payMethodList != null && payMethodList.size() > 0 ? payMethodList.get(0).getPayMethod() : null);

        apiClient.post(apiClient.buildUrl("userPay/confirmOrderPay"), params,
                new OverdueAutoRepayCallback(this));
    }

    private void handlePayStatus(List<OrdersEntity> orders) {
        OrdersEntity order = orders.get(0);
        // At zero or fewer tries, the page group is re-enabled and the countdown stopped before
        // the status is read, and the auto-pay button is greyed out.
        boolean depletedLimits = order.getTriesLimit() <= 0;
        if (depletedLimits) {
            setGroupEnabled(llOverduefragment, true);
            cancelCountDown();
            btnAutoPay.setEnabled(false);
            btnAutoPay.setTextColor(getResources().getColor(R.color.white_30t));
        } else {
            btnAutoPay.setEnabled(true);
            btnAutoPay.setTextColor(getResources().getColor(R.color.bg_white));
        }
        String status = order.getPayStatus();
        String dialogText = null;
        String buttonText = "关闭";
        // Status "-1" starts the 30-second countdown and shows the overlay with a refresh button.
        if ("-1".equals(status)) {   // 扣款中
            startCountDown();
            dialogText = "银联交易结果处理中...";
            buttonText = "刷新";
            showPayDialog(dialogText, buttonText, order.getPayStatus(), order.getTriesLimit());
        } else if ("0".equals(status) && orders.get(0).getTriesLimit() >= 0) {  // 扣款失败， 尚可使用，显示次数
            cancelCountDown();
            dialogText = "还款失败，今天还剩下<font color=#ff805e>" + order.getTriesLimit() + "次</font>";
            showPayDialog(dialogText, buttonText, order.getPayStatus(), order.getTriesLimit());
        } else if ("1".equals(status)) {// 成功
            cancelCountDown();
            dialogOverdueFragment.setVisibility(View.GONE);
            setGroupEnabled(llOverduefragment, true);
        } else if ("2".equals(status)) {
            setGroupEnabled(llOverduefragment, true);
            dialogOverdueFragment.setVisibility(View.GONE);
            cancelCountDown();
            Toast toast = Toast.makeText(getActivity(), order.getPayStatusMessage(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(status)) {// 初始状态
            setGroupEnabled(llOverduefragment, true);
            dialogOverdueFragment.setVisibility(View.GONE);
            cancelCountDown();
        }

        // Applied again after the status branches, so the button ends up disabled whenever
        // triesLimit <= 0.
        if (order.getTriesLimit() <= 0) {
            btnAutoPay.setEnabled(false);
            btnAutoPay.setTextColor(getResources().getColor(R.color.white_30t));
        }
    }

    /**
     * Shows the overlay and disables the whole llOverduefragment tree. It renders dialogText as
     * HTML and gives btDialog a new listener carrying this status and this triesLimit.
     */
    private void showPayDialog(String dialogText, String buttonText, String status, int triesLimit) {
        dialogOverdueFragment.setVisibility(View.VISIBLE);
        setGroupEnabled(llOverduefragment, false);
        tvcountDialog.setText(Html.fromHtml(dialogText));
        btDialog.setText(buttonText);
        btDialog.setOnClickListener(new OverdueButtonClickListener(this, status, triesLimit));
    }

    /**
     * Works recursively. A group that holds a LinearLayout containing a Button sets all three,
     * because each nested group is set by its own first line before its children.
     */
    void setGroupEnabled(ViewGroup viewGroup, boolean enabled) {
        if (viewGroup != null) {
            viewGroup.setEnabled(enabled);
            for (int index = 0, len = viewGroup.getChildCount(); index < len; index++) {
                View v = viewGroup.getChildAt(index);
                if (v instanceof ViewGroup) {
                    setGroupEnabled((ViewGroup) v, enabled);
                } else {
                    v.setEnabled(enabled);
                }
            }
        }
    }

}
