/*
 * Shows the repayment plan for the user's first order and drives automatic repayment and
 * early-settlement progress for it. onResume resets the settle button and posts a refresh request;
 * network responses arrive in helper callback classes that each receive this fragment, and
 * package-private methods such as refreshRepayInfo, handleOrderStatus, showAutoRepayPopup and
 * confirmPay are the entry points they can call. Tapping the auto-repay button fetches the amount
 * due, showAutoRepayPopup shows it, and its confirm button leads on through its listener. While a
 * payment is pending, handleOrderStatus shows an overlay dialog, disables the main layout and runs
 * a countdown on timerHandler. Every request sends the user's token from BaseFragment's userInfo.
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
import android.text.method.LinkMovementMethod;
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
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.business.AdvanceLoanActivity;
import com.altevia.kkcredit.entities.LoanStep;
import com.altevia.kkcredit.entities.OrderAmtEntity;
import com.altevia.kkcredit.entities.OrdersEntity;
import com.altevia.kkcredit.entities.PayMethodEntity;
import com.altevia.kkcredit.my.KakaCoinActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.AuthCodeCountDown;
import com.altevia.kkcredit.view.MyClickText;
import com.altevia.kkcredit.view.OverdueNoticeDialog;
import com.altevia.kkcredit.view.StepView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener; onClick dispatches on the view id for the four views registered
 * in initListeners.
 */
public class RepaymentFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.repayment_img_bankIcon)
    SimpleDraweeView repaymentImgBankIcon;
    @Bind(R.id.repayment_txt_bankName)
    TextView repaymentTxtBankName;
    @Bind(R.id.repayment_txt_bankCard)
    TextView repaymentTxtBankCard;
    @Bind(R.id.repayment_txt_money)
    TextView repaymentTxtMoney;
    @Bind(R.id.repayment_txt_date)
    TextView repaymentTxtDate;
    @Bind(R.id.repayment_txt_time)
    TextView repaymentTxtTime;
    @Bind(R.id.repayment_txt_tips)
    TextView repaymentTxtTips;
    @Bind(R.id.rl_repayment_txt_tips)
    RelativeLayout rlRepaymentTxtTips;
    @Bind(R.id.repayment_btn_clear)
    Button repaymentBtnClear;
    @Bind(R.id.overdue_current_period_name)
    TextView overdueCurrentPeriodName;
    @Bind(R.id.ll_show_repay_info_container)
    LinearLayout llShowRepayInfoContainer;
    @Bind(R.id.ll_process_advance_repay_container)
    LinearLayout llProcessAdvanceRepayContainer;
    @Bind(R.id.bt_re_operation)
    Button btReOperation;
    @Bind(R.id.ll_stepview_container)
    LinearLayout llStepviewContainer;
    @Bind(R.id.tv_repayment_notice)
    TextView tvRepaymentNotice;

    /**
     * Together with settleFailed, this picks the early-settlement notice text. updateStepStatus
     * resets these flags to their starting values and then sets them from the current steps on
     * every refresh.
     */
    private boolean settleSucceeded = true;
    private boolean settleFailed = false;
    boolean autoRepayEnabled = true; // 控制自动还款防止重复操作
    boolean requestInFlight = false;
    @Bind(R.id.repayment_btn_autorepayment)
    Button btnAutoRepayment;
    /**
     * Length handed to AuthCodeCountDown whenever startCountDown creates one.
     */
    private int countDownMillis = 30000;  // 30s
    ApiClient apiClient;
    /**
     * Read by showAutoRepayPopup and confirmPay without a null check, so it must hold the amount
     * response before either runs; nothing in this class assigns it.
     */
    OrderAmtEntity orderAmt;
    @Bind(R.id.tvtips_repayment_fragment)
    TextView tvTips;
    @Bind(R.id.tvtitle_autopay_dialog)
    TextView tvtitleDialog;
    @Bind(R.id.tvcount_autopay_dialog)
    TextView tvcountDialog;
    @Bind(R.id.bt_refresh_autopay_dialog)
    Button btDialog;
    @Bind(R.id.dialog_layout_repayment_fragment)
    RelativeLayout dialogLayout;
    /**
     * Null whenever no countdown is running; startCountDown and stopCountDown keep that rule, so
     * at most one countdown exists at a time.
     */
    AuthCodeCountDown countDown;
    /**
     * Passed to each AuthCodeCountDown; onDestroyView clears its queued messages so none reach the
     * fragment after its views are unbound.
     */
    private Handler timerHandler = new RepaymentHandler(this);
    @Bind(R.id.ll_repayment)
    LinearLayout llRepayment;
    @Bind(R.id.titlebar_iv_right)
    ImageView titleBarIvRight;
    OverdueNoticeDialog overdueNoticeDialog;

    /**
     * Does nothing if a countdown already exists, so handleOrderStatus can call it on every
     * pending-status refresh without stacking timers.
     */
    final void startCountDown() {
        if (countDown == null) {
            countDown = new AuthCodeCountDown(countDownMillis, null, getActivity(), timerHandler);
            countDown.start();
        }
    }

    /**
     * Setting the field back to null is what lets the next startCountDown create a fresh
     * countdown.
     */
    final void stopCountDown(){
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }

    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.repayment_fragment_layout, container, false);
        // Binding comes before super.init so the @Bind fields are set before anything init
        // triggers; initData and initListeners both use them.
        ButterKnife.bind(this, mView);
        super.init(getActivity(), mView);
        return mView;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("还款计划");
        titleBarIvRight.setVisibility(View.VISIBLE);
        titleBarIvRight.setBackgroundResource(R.mipmap.icon_envelope_white);
        // Every request method uses this client, so none of them may run before initData.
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
        repaymentBtnClear.setOnClickListener(this);
        btReOperation.setOnClickListener(this);
        btnAutoRepayment.setOnClickListener(this);
        titleBarIvRight.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields; then pending requests are cancelled, queued handler
        // messages removed and the countdown stopped, so work started by this fragment does not
        // keep running against released views.
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (apiClient != null) {
            apiClient.cancelAll();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        stopCountDown();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.titlebar_iv_right: {
                startActivity(new Intent(getActivity(), KakaCoinActivity.class));
                break;
            }
            case R.id.bt_re_operation: {// 返回还款信息
                // Switches back from the settlement progress to the plan details without sending a
                // new request.
                llShowRepayInfoContainer.setVisibility(View.VISIBLE);
                llProcessAdvanceRepayContainer.setVisibility(View.GONE);
                break;
            }
            case R.id.repayment_btn_clear: {
                intent = new Intent(getActivity(), AdvanceLoanActivity.class);
                List<OrdersEntity> orders = userInfo.getOrders();
                OrdersEntity ordersEntity = orders.get(0);
                // AdvanceLoanActivity receives the first order's id under the extra key orderId.
                intent.putExtra("orderId", ordersEntity.getOrderId());
                startActivity(intent);
                break;
            }
            case R.id.repayment_btn_autorepayment:
                // Pay status "2" blocks auto repay: the countdown stops, the order's own status
                // message is shown centred, and no request is sent.
                if (userInfo != null && userInfo.getOrders() != null && !userInfo.getOrders().isEmpty() && "2".equals(userInfo.getOrders().get(0).getPayStatus())) {
                    stopCountDown();
                    Toast toast = Toast.makeText(getActivity(), userInfo.getOrders().get(0).getPayStatusMessage(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                // The flag is cleared before the request, so repeat taps send nothing until it is
                // set back to true.
                if (autoRepayEnabled) {
                    autoRepayEnabled = false;
                    requestAutoRepay(); // 请求还款金额
                }
                break;
        }
    }

    private void requestAutoRepay() {
        // 请求自动还款金额
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", userInfo.getOrders().get(0).getOrderId());
        params.put("token", userInfo.getToken());
        String url = apiClient.getUrl("userPay/getOrderAmt"); // 自动还款接口

        // RepaymentPayAmtCallback holds this fragment and receives the amount response.
        apiClient.post(url, params, new RepaymentPayAmtCallback(this));
    }

    final void showAutoRepayPopup() {
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because the PopupWindow supplies the container.
        View popupView = mInflater.inflate(R.layout.popupwindow_autorepayment_layout, null);

        TextView tvArtical = popupView.findViewById(R.id.tvartical_popautopay);
        // The period number is wrapped in a coloured font tag and rendered through Html.fromHtml,
        // so for period 3 only the 3 is highlighted.
        tvArtical.setText(Html.fromHtml("第<font color=#ff805e>" + orderAmt.getPeriodNo() + "</font>期"));

        TextView tvAmount = popupView.findViewById(R.id.tvamount_popautopay);
        tvAmount.setText(orderAmt.getPayAmt());

        ImageView imgBank = popupView.findViewById(R.id.img_popautopay);
        TextView tvType = popupView.findViewById(R.id.tvpaymethod_popautopay);
        List<PayMethodEntity> payMethodEnums = orderAmt.getPayMethodEnum();
        // Only the first pay method is shown: method "1" swaps in a dedicated icon resource, any
        // other value keeps the layout's default image, and with no methods both views stay as
        // inflated.
        if (payMethodEnums != null && payMethodEnums.size() > 0) {
            String payMethod = payMethodEnums.get(0).getPayMethod();
            if ("1".equals(payMethod))
                imgBank.setImageResource(R.mipmap.unionpay);
            tvType.setText(payMethodEnums.get(0).getPayMethodName());
        }

        Button btCancel = popupView.findViewById(R.id.btncancel_popautopay);
        Button btConfirm = popupView.findViewById(R.id.btnconfirm_autopay);

        // The last constructor argument makes the popup focusable, so it takes focus from the
        // fragment while it is open.
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btCancel.setOnClickListener(new RepaymentDismissClickListener(this, mPopupWindow));
        btConfirm.setOnClickListener(new RepaymentDismissRefreshClickListener(this, mPopupWindow));
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        // Adds the dim-behind flag and sets the activity window's alpha to 0.4 before showing;
        // RepaymentDismissWindowListener gets this fragment when the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setAnimationStyle(R.style.popwindow);
        mPopupWindow.setOnDismissListener(new RepaymentDismissWindowListener(this));
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = getActivity().getWindow().getDecorView();
        // Anchored to the decor view at the bottom edge with no offset.
        mPopupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Charges the amount shown in the popup with its first pay method; with none, no pay method is
     * sent.
     */
    final void confirmPay() {
        // 执行自动扣款
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", userInfo.getOrders().get(0).getOrderId());
        params.put("payAmt", orderAmt.getPayAmt());
        params.put("token", userInfo.getToken());
        List<PayMethodEntity> payMethodEnums = orderAmt.getPayMethodEnum();
        params.put("payMethod", payMethodEnums != null && payMethodEnums.size() > 0 ? payMethodEnums.get(0).getPayMethod() : null);
        String url = apiClient.getUrl("userPay/confirmOrderPay");

        apiClient.post(url, params, new RepaymentAutoRepayCallback(this));// 确认代扣
    }

    /**
     * 刷新还款计划
     */
    final void refreshRepayInfo() {
        // With no orders the plan cannot be drawn, so the else branch starts MainActivity with
        // refreshSelf instead.
        if (userInfo != null && userInfo.getOrders() != null && !userInfo.getOrders().isEmpty()) {
            List<LoanStep> loanSteps = userInfo.getOrders().get(0).getLoanStep();
            // Default layout: plan details visible, tips row and settlement progress hidden; the
            // steps block below overrides this when steps exist.
            llShowRepayInfoContainer.setVisibility(View.VISIBLE);
            rlRepaymentTxtTips.setVisibility(View.GONE);
            llProcessAdvanceRepayContainer.setVisibility(View.GONE);

            OrdersEntity ordersEntity = userInfo.getOrders().get(0);
            repaymentTxtBankName.setText(ordersEntity.getBankName());
            repaymentTxtBankCard.setText(ordersEntity.getBankCardNoEnd4());
            repaymentTxtMoney.setText(MoneyFormatter.format(ordersEntity.getPayAmt()));
            repaymentTxtDate.setText(ordersEntity.getRepaymentDate());
            // Shows the current bill period over the total, for example 2/6.
            overdueCurrentPeriodName.setText(ordersEntity.getBillPeriod() + "/" + ordersEntity.getTotalPeriod());
            // calcDaysBetween returns e.g. "03" for three days ahead or "-2" for two days past;
            // Integer.valueOf turns both back into numbers, and anything at or below zero is shown
            // as "0".
            String days = calcDaysBetween(userInfo.getServerTime(), ordersEntity.getRepaymentDate());
            repaymentTxtTime.setText(Integer.valueOf(days) <= 0 ? "0" : days);

            // The SimpleDraweeView loads the bank logo from this URI.
            repaymentImgBankIcon.setImageURI(Uri.parse(ordersEntity.getBankLogoUrl()));

            // 有逾期信息时显示按时还款提示
            if (ordersEntity.getOverdueInfo() != null) {
                // The whole appended sentence is a single span, and tapping it runs
                // RepaymentNoticeClickListener.
                SpannableString detailTip = new SpannableString("以免逾期给您带来损失。");
                MyClickText myClickText = new MyClickText(getActivity(), Color.parseColor("#40bcf9"));
                detailTip.setSpan(myClickText, 0, detailTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                myClickText.setMyTextClickListener(new RepaymentNoticeClickListener(this));
                tvTips.setText("信用无价，请按时还款。");
                tvTips.append(detailTip);
                // LinkMovementMethod routes taps in tvTips to the span, and the transparent
                // highlight keeps the tapped span from being tinted.
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                tvTips.setHighlightColor(Color.TRANSPARENT);
            }

            // 显示提前结清进度
            if (loanSteps != null && !loanSteps.isEmpty()) {
                llShowRepayInfoContainer.setVisibility(View.GONE);
                llProcessAdvanceRepayContainer.setVisibility(View.VISIBLE);
                // Old step views are removed first, so a repeated call replaces the StepView
                // instead of stacking another one.
                llStepviewContainer.removeAllViews();
                StepView stepView = new StepView(getActivity(), loanSteps);
                stepView.setNoticeStateListener(new RepaymentNoticeStateCallback(this));
                stepView.setRejectStateListener(new RepaymentRejectStateCallback(this));
                stepView.showInfomation();
                llStepviewContainer.addView(stepView);
                // 更新一次性还款提醒消息
                updateStepStatus(loanSteps);
                // A failed step wins over everything; otherwise success needs no step at level 1,
                // 3 or 4, and in that case the processing text shows.
                tvRepaymentNotice.setText(settleFailed ? "提前一次性结清失败" : settleSucceeded ? "提前一次性结清成功" : "提前一次性结清处理中");
            }
        } else {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("refreshSelf", true);
            startActivity(intent);
        }
    }

    /**
     * Scans all steps: levels 1 and 3 clear success, level 4 clears success and marks failure,
     * other levels change nothing. For example levels 2,3 give processing; 2,4 give failed; only 2
     * leaves success true.
     */
    private void updateStepStatus(List<LoanStep> loanSteps) {
        settleSucceeded = true;
        settleFailed = false;
        for (int i = 0; i < loanSteps.size(); i++) {
            LoanStep loanStep = loanSteps.get(i);
            switch (loanStep.getStepLevel()) {
                case 1:
                    settleSucceeded = false;
                    break;
                case 3:
                    settleSucceeded = false;
                    break;
                case 4:
                    settleSucceeded = false;
                    settleFailed = true;
                    break;
            }
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd, truncates each to midnight and divides the gap by
     * 86,400,000 ms. Results from 0 to 9 get a leading zero: 5 gives "05", 0 gives "00", 12 gives
     * "12", -3 gives "-3".
     */
    private String calcDaysBetween(String curDate, String payDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date start = null;
        Date end = null;
        try {
            start = sdf.parse(curDate);
            end = sdf.parse(payDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int between = (int) ((toDayStartMillis(end) - toDayStartMillis(start)) / (1000 * 3600 * 24));
        String result = "";
        if (between < 10) {
            if (between < 0)
                result = result + between;
            else
                result = "0" + between;
        } else {
            result += between;
        }
        return result;
    }

    /**
     * Clears the time of day in the device's default time zone, so two instants on the same
     * calendar day give equal values.
     */
    private long toDayStartMillis(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day.getTime());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    @Override
    public void onResume() {
        super.onResume();

        // 重置一次性结清按钮
        resetClearButton();
        // Each resume re-requests the data, so returning to this fragment from another activity
        // re-fetches the plan.
        refreshFinancialInfo();
    }

    /**
     * 刷新财务信息
     */
    final void refreshFinancialInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        String url = apiClient.getUrl("refreshFinancialInfo");
        apiClient.setSilent(false);
        // RepaymentRefreshCallback receives this fragment to handle the response.
        apiClient.post(url, params, new RepaymentRefreshCallback(this));
    }

    /**
     * 上报卡卡币已展示
     *
     * @param orderId 订单号
     */
    void requestKakaCoinShown(int orderId) {
        // Turns the client's loading display off for this report.
        apiClient.setShowLoading(false);
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        params.put("orderId", orderId);
        apiClient.post(apiClient.getUrl("kakaCoinShown"), params, new RepaymentLoadingCallback(this));
    }

    public void notifyHostActivity() {
        // Only hosts implementing BaseFragment.Callback are notified; other hosts are ignored.
        if (getActivity() instanceof BaseFragment.Callback) {
            ((Callback) getActivity()).call();
        }
    }

    /**
     * Restores enabled state, white text and the default label; it runs in initData and on each
     * resume, so any change made to the button elsewhere lasts only until then.
     */
    private void resetClearButton() {
        repaymentBtnClear.setEnabled(true);
        repaymentBtnClear.setTextColor(getResources().getColor(R.color.font_white));
        repaymentBtnClear.setText("一次性结清");
    }

    /**
     * Sets the auto-repay button and overlay dialog from the first order's pay status and
     * remaining tries. Status "-1" shows the processing dialog with a refresh button and starts
     * the countdown; "0" with tries at zero or above shows the failure dialog with the count left;
     * "1", "2" and empty hide it and re-enable llRepayment; any other status leaves the dialog as
     * it was.
     */
    void handleOrderStatus(final List<OrdersEntity> orders) {
        OrdersEntity ordersEntity = orders.get(0);
        // With no tries left, the layout is re-enabled and the countdown stops before the button
        // is greyed out.
        if (ordersEntity.getTriesLimit() <= 0) {
            setGroupEnabled(llRepayment, true);
            stopCountDown();
            btnAutoRepayment.setEnabled(false);
            btnAutoRepayment.setTextColor(getResources().getColor(R.color.white_30t));
        } else {
            btnAutoRepayment.setEnabled(true);
            btnAutoRepayment.setTextColor(getResources().getColor(R.color.bg_white));
        }
        if ("-1".equals(ordersEntity.getPayStatus())) {
            showCountDownDialog("银联交易结果处理中...", "刷新", ordersEntity.getPayStatus(), ordersEntity.getTriesLimit());
            startCountDown();
        } else if ("0".equals(ordersEntity.getPayStatus()) && ordersEntity.getTriesLimit() >= 0) {
            // The tries count sits in a font tag that showCountDownDialog renders through
            // Html.fromHtml.
            showCountDownDialog("还款失败，今天还剩下<font color=#ff805e>" + ordersEntity.getTriesLimit() + "次</font>", "关闭", ordersEntity.getPayStatus(), ordersEntity.getTriesLimit());
            stopCountDown();
        } else if ("1".equals(ordersEntity.getPayStatus())) {
            setGroupEnabled(llRepayment, true);
            dialogLayout.setVisibility(View.GONE);
            stopCountDown();
        } else if ("2".equals(ordersEntity.getPayStatus())) {
            setGroupEnabled(llRepayment, true);
            dialogLayout.setVisibility(View.GONE);
            stopCountDown();
        } else if (TextUtils.isEmpty(ordersEntity.getPayStatus())) {
            setGroupEnabled(llRepayment, true);
            dialogLayout.setVisibility(View.GONE);
            stopCountDown();
        }
        // Repeats the greying out after the status branches, so with no tries the button ends
        // disabled even if it lies inside llRepayment and a branch above has just re-enabled that
        // group's children.
        if (ordersEntity.getTriesLimit() <= 0) {
            btnAutoRepayment.setEnabled(false);
            btnAutoRepayment.setTextColor(getResources().getColor(R.color.white_30t));
        }
    }

    /**
     * Shows the overlay and disables everything in llRepayment; the dialog button's listener gets
     * the status and tries so its action can depend on them.
     */
    private void showCountDownDialog(String tips, String buttonText, String payStatus, int triesLimit) {
        dialogLayout.setVisibility(View.VISIBLE);
        setGroupEnabled(llRepayment, false);
        tvcountDialog.setText(Html.fromHtml(tips));
        btDialog.setText(buttonText);
        btDialog.setOnClickListener(new RepaymentActionClickListener(this, payStatus, triesLimit));
    }

    /**
     * Applies the state to the group itself and recursively to every descendant; a null group is
     * ignored. For example a LinearLayout holding a Button and a nested layout with a TextView
     * sets all four views.
     */
    void setGroupEnabled(ViewGroup group, boolean enabled) {
        if (group != null) {
            group.setEnabled(enabled);
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof ViewGroup) {
                    setGroupEnabled((ViewGroup) child, enabled);
                } else {
                    child.setEnabled(enabled);
                }
            }
        }
    }
}
