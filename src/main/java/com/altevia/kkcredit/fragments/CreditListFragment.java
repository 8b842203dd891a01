/*
 * Shows the user's credit cards and debit cards in two lists, with buttons to add or change a
 * credit card and to change the debit card. onResume reloads the lists and the user kind from
 * userInfo, refills both lists and attaches an item click listener to the credit list. The debit
 * button opens a confirmation popup that dims the window, and confirming it opens
 * AddDebitCardActivity. Network helpers post through ApiClient with callbacks that receive this
 * fragment. saveUserInfo stores the token and award status that requestInitAmount needs, so
 * requestInitAmount sends nothing until saveUserInfo has run with an award status of "1".
 */
package com.altevia.kkcredit.fragments;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.CreditListAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.business.AddCreditCardActivity;
import com.altevia.kkcredit.business.AddDebitCardActivity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.BankCardEntity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.login.LoginActivity;
import com.altevia.kkcredit.register.WeiXinBindActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.PreferenceHelper;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.ActionSheet;
import com.altevia.kkcredit.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditListFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound in onCreateView and nulled in onDestroyView.
     */
    @Bind(R.id.lv_debitcard) ListViewForScrollView lvDebitcard;
    @Bind(R.id.lv_creditcard) ListViewForScrollView lvCreditcard;
    @Bind(R.id.bt_change_debitcard) Button btChangeDebitcard;
    @Bind(R.id.bt_add_creditcard) Button btAddCreditcard;
    /**
     * 信用卡适配器
     */
    private CreditListAdapter creditCardAdapter;

    CreditListAdapter bankCardAdapter;
    /**
     * 储蓄卡适配器
     */
    private CreditListAdapter debitCardAdapter;

    ArrayList<BankCardEntity> creditCards = new ArrayList<>();
    private ArrayList<BankCardEntity> depositsCards=new ArrayList<>();
    List<BankCardEntity> selectedCardList=new ArrayList<>();

    /**
     * Created in initData, so every request method depends on initData having run first.
     */
    ApiClient requestManager;
    /**
     * Read from preferences in initViews, with an empty default. requestLogin sends it and
     * saveUserInfo stores it.
     */
    String loginName;
    boolean hasCreditCard = false;
    public boolean isActionSheetShowing = false;
    /**
     * Stays empty until saveUserInfo copies in the values from a login response.
     */
    private String token="";
    private String awardStatus="";
    /**
     * Created in initData and reused by goToLogin and checkAwardStatus. Each call to setClass
     * overwrites the previous target.
     */
    private Intent navIntent;

    @Override
    public @android.support.annotation.Nullable View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.creditlist_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        // Binding comes before super.init, so the bound fields are set for whatever init runs.
        super.init(getActivity(), rootView);
        return rootView;
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("代还信用卡");
        requestManager = new ApiClient(getActivity());
        userInfo.getAwardCredit();
        hideBackButton();
        navIntent=new Intent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Falls back to an empty string when no login name is stored.
        loginName = PreferenceHelper.getInstance(getActivity()).getString("loginName", "");
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        btChangeDebitcard.setOnClickListener(this);
        btAddCreditcard.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_add_creditcard:

                // The sheet appears only when hasCreditCard is true and cards exist. Otherwise the
                // shared add path runs, and it is gated on award status.
                if (hasCreditCard && creditCards.size() != 0) {
                    isActionSheetShowing = true;
                    ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(LogUtils.toStringArray(buildCardNames(creditCards)))
                            .setCancelableOnTouchOutside(true)
                            .setListener(new CreditListActionSheetListener(this, intent)).show();
                } else {
                    startAddCreditCard(intent);
                }
                break;
            case R.id.bt_change_debitcard:
                // Only an award status of "2" reaches the confirmation popup.
                if("2".equals(userInfo.getAwardStatus())){
                     showChangeDebitPopup();
                }else {
                    ToastUtils.showToast(getActivity(),"请先完成召唤额度");
                }
                break;
        }
    }

    /**
     * Puts the target class on the caller's intent and starts it, or shows a toast when the award
     * status is not "2".
     */
    public void startAddCreditCard(Intent intent) {
        if("2".equals(userInfo.getAwardStatus())) {
            intent.setClass(getActivity(), AddCreditCardActivity.class);
            startActivity(intent);
        }else{
            ToastUtils.showToast(getActivity(),"请先完成召唤额度");
        }
    }


    /**
     * 信用卡列表with buttons
     */
    public ArrayList<String> buildCardNames(List<BankCardEntity> cards) {
        // Builds one entry per card, bank name plus last four digits, then a final add entry. A
        // null list gives that one entry alone.
        ArrayList<String> names = new ArrayList<String>();
        if (cards != null) {
            for (int i = 0; i < cards.size(); i++) {
                names.add(cards.get(i).getBankName() + "(" + cards.get(i).getBankCardNoEnd4() + ")");
            }
        }
        names.add("添加代还信用卡");
        return names;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views, then cancels pending ApiClient requests. The client is null if
        // initData never ran.
        ButterKnife.unbind(this);
        if (requestManager!=null){
            requestManager.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces the fields with the current lists on every resume, so onClick and the adapters
        // use fresh data.
        creditCards = userInfo.getCreditCards();
        depositsCards = userInfo.getDepositsCards();


        // A user kind of "2" sets hasCreditCard and the change label. Anything else clears it and
        // sets the add label.
        if ("2".equals(userInfo.getUserKind())) {
            hasCreditCard = true;
            btAddCreditcard.setText("更换");
        } else {
            hasCreditCard = false;
            btAddCreditcard.setText("添加");
        }

        refreshCreditCards(creditCards, hasCreditCard);
        refreshDepositsCards(depositsCards);
        // Set again on each resume, replacing the previous listener on the list.
        lvCreditcard.setOnItemClickListener(new CreditListItemClickListener(this));
    }

    /**
     * 请求登录
     */
    final void requestLogin(){
        // Sends loginName and the device number with an empty password and loginMode 2.
        // CreditListLoginCallback receives the response.
        Map<String, Object> params = new HashMap<>();
        params.put("loginName", loginName);
        params.put("deviceNo", LogUtils.getDeviceNo(getActivity()));
        params.put("loginPwd", "");
        params.put("loginMode", 2);
        String requestUrl = requestManager.buildUrl("login");
        requestManager.post(requestUrl, params, new CreditListLoginCallback(CreditListFragment.this));
    }

    /**
     * 跳转到登录界面
     */
    final void goToLogin() {
        navIntent.setClass(getActivity(), LoginActivity.class);
        startActivity(navIntent);
        // Finishing the activity keeps the back button from returning to this screen.
        getActivity().finish();
    }

    /**
     * 保存用户信息
     */
    void saveUserInfo(String response) {
        // The local userInfo shadows the field. It is filled from the JSON, stamped with the login
        // name and the current time, and then copied into this.userInfo. Token and award status
        // are also kept in fields for requestInitAmount.
        UserInfo userInfo = JsonUtils.fromJson(response, UserInfo.class);
        userInfo.setLoginName(loginName);
        userInfo.setLoginTime(System.currentTimeMillis());
        userInfo.setIsSigning(false);
        token = userInfo.getToken();
        awardStatus = userInfo.getAwardStatus();
        this.userInfo.setUserInfo(userInfo);
    }
    /**
     * 检查授信状态，状态为3时跳转微信绑定
     */
    boolean checkAwardStatus(String awardStatus, String awardOperator) {
        // Returns true only for "1". "3" opens WeiXinBindActivity and finishes the activity. "2",
        // "4", null and any other value return false and do nothing.
        boolean flag = false;
        if ("1".equals(awardStatus)) {
            flag = true;
        } else if ("3".equals(awardStatus)) {  //跳转至微信绑定页面
            navIntent.setClass(getActivity(), WeiXinBindActivity.class);
            startActivity(navIntent);
            getActivity().finish();
        } else if ("2".equals(awardStatus)) {

        } else if ("4".equals(awardStatus)) {

        }
        return flag;
    }
    /**
     * 请求初始化授信信息
     */
    final void requestInitAmount() {
        // Skipped unless the awardStatus field, set by saveUserInfo, equals "1". The token sent is
        // the one saved at that time.
        if ("1".equals(awardStatus)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            String requestUrl = requestManager.buildUrl("initAmount");
            requestManager.post(requestUrl, params, new CreditListApplyProgressCallback(CreditListFragment.this));
        }
    }

    /**
     * 保存授信信息
     */
    void setApplyProgress(ApplyProgressInfo progressInfo){
        // Copies the parsed progress into the shared applyProgressInfo object.
        applyProgressInfo.setApplyProgressInfo(progressInfo);
    }
    /**
     * 请求券列表
     */
    void requestOrderInfo(int position){
        // Always asks for the first page of 20 with ticketStatus 0. position is not sent and only
        // goes to the callback.
        Map<String, Object> params = new HashMap<>();
        params.put("ticketStatus", 0);
        params.put("pageSize", 20);
        params.put("pageIndex", 1);
        params.put("token", userInfo.getToken());
        String requestUrl = requestManager.buildUrl("initOrderInfo");
        requestManager.post(requestUrl, params, new CreditListCouponCallback(CreditListFragment.this, position));
    }
    /**
     * 刷新信用卡列表
     */
    private void refreshCreditCards(List<BankCardEntity> creditCards, boolean hasCreditCard){
        // INVISIBLE keeps the list's space in the layout. Example: hasCreditCard is true and the
        // cards are [A, B] with A an experience card. The button is invisible and the adapter
        // shows only A. With hasCreditCard false, all cards are shown and the button follows the
        // list.
        int visibility = creditCards.isEmpty() ? View.INVISIBLE : View.VISIBLE;
        BankCardEntity card = findExperienceCard(creditCards);
        boolean isExperience =(card!=null?true:false);
        btAddCreditcard.setVisibility(hasCreditCard?(isExperience?View.INVISIBLE:visibility):visibility);
        lvCreditcard.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            if (hasCreditCard) {
                if (isExperience) {
                    // selectCard refills the shared selectedCardList, which the adapter below is
                    // built on.
                    selectCard(card);
                }else{
                    selectCard(creditCards.get(0));
                }
                creditCardAdapter = new CreditListAdapter(getActivity(), selectedCardList, true);
            } else {
                creditCardAdapter = new CreditListAdapter(getActivity(), creditCards, true);
            }
            lvCreditcard.setAdapter(creditCardAdapter);
        }
    }

    /**
     * 查找体验金卡
     */
    public BankCardEntity findExperienceCard(List<BankCardEntity> creditCards) {
        // Returns the first card whose isExperienceCard is true, or null when there is none or the
        // list is empty.
        BankCardEntity card = null;
        for (int i = 0; i < creditCards.size(); i++) {
            if (creditCards.get(i).isExperienceCard()) {
                card = creditCards.get(i);
                break;
            }
        }
        return card;
    }

    /**
     * 选择卡片
     */
    public void selectCard(BankCardEntity card) {
        // Clears in place, so selectedCardList keeps the same instance and always holds exactly
        // one card afterwards.
        selectedCardList.clear();
        selectedCardList.add(card);
    }
    /**
     * 刷新储蓄卡列表
     */
    private void refreshDepositsCards(List<BankCardEntity> depositsCards){
        // GONE removes the list and its button from the layout entirely. The adapter reads the
        // depositsCards field, which onResume sets to the same list passed in here.
        int visibility = depositsCards.isEmpty() ? View.GONE : View.VISIBLE;
        btChangeDebitcard.setVisibility(visibility);
        lvDebitcard.setVisibility(visibility);
        if (visibility==View.VISIBLE){
            debitCardAdapter = new CreditListAdapter(getActivity(), this.depositsCards,false);
            lvDebitcard.setAdapter(debitCardAdapter);
        }
    }

    /**
     * 展现"更换借记卡"的popupWindow
     */
    private void showChangeDebitPopup() {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent. The PopupWindow created below is given match-parent width,
        // wrap-content height and focus.
        View layout = inflater.inflate(R.layout.popwindowforconfirm, null);
        TextView tvMsg = layout.findViewById(R.id.tv_msg_popupwindowconfirm);
        tvMsg.setText("请确认是否需要变更还款借记卡？\n变更成功后将用于每月自动还款");
        TextView tvTitle = layout.findViewById(R.id.tv_title_popupwindowconfirm);
        tvTitle.setText("变更借记卡确认");
        Button btCancel = layout.findViewById(R.id.btn_cancel_popupwindowconfirm);
        Button btQuit = layout.findViewById(R.id.btn_confirm_popupwindow);
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                goToAddDebitCard();
            }
        });
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.4 alpha while the popup shows. onDismiss restores it
        // to 1, whether the popup closes by cancel, by confirm or by an outside tap.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        popupWindow.setAnimationStyle(R.style.popwindow);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View rootView = getActivity().getWindow().getDecorView();
        // Anchored to the window's decor view, so the popup sits at the bottom of the screen.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }
    /**
     * Opens AddDebitCardActivity with the change title and leaves this activity running
     * underneath.
     */
    final void goToAddDebitCard(){
        Intent intent=new Intent();
        intent.setClass(getActivity(),AddDebitCardActivity.class);
        intent.putExtra("titleName", "更换借记卡");
        startActivity(intent);
    }
}
