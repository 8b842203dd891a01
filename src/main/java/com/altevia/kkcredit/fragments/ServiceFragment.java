/*
 * Runs the service tab: a grid of service tiles plus two credit-card rows, each of which opens an
 * activity or sends a request. Grid positions are mapped to targets by number in onItemClick, so
 * they must match the order in which ServiceGridAdapter lays out its tiles. Requests go through
 * one ApiClient created in initData, and each reply is handled by a callback object that receives
 * this fragment. onDestroyView asks the client to cancel pending requests.
 */
package com.altevia.kkcredit.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.ServiceGridAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.my.CreditScoreActivity;
import com.altevia.kkcredit.my.FAQActivity;
import com.altevia.kkcredit.my.FeedbackActivity;
import com.altevia.kkcredit.my.ServiceOnLineActivity;
import com.altevia.kkcredit.myservice.BankServiceActivity;
import com.altevia.kkcredit.myservice.CreditCardManageActivity;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.myservice.ServiceCalculateExpensesActivity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @Bind(R.id.gv)
    GridView gv;
    @Bind(R.id.rl_creditCard_payment)
    RelativeLayout rlCreditCardPayment;
    @Bind(R.id.rl_creditCard_manage)
    RelativeLayout rlCreditCardManage;

    /**
     * The activity from onCreateView. It serves as context for the intents, the grid adapter and
     * the ApiClient.
     */
    Activity mActivity;
    private View mRootView;
    /**
     * Created in initData. The request methods call it, so they depend on initData having run.
     */
    private ApiClient httpRequester;
    Intent mIntent = new Intent();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.service_fragment_layout, null);
        mActivity = getActivity();
        super.init(mActivity, mRootView);

        setupTitleBar(null, "服务");

        ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this, mRootView);
        hideBackButton();
        // The adapter decides which tile sits at each position, and onItemClick relies on that
        // order.
        gv.setAdapter(new ServiceGridAdapter(mActivity));
        httpRequester = new ApiClient(mActivity);
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Both row listeners and the grid listener are attached here in initViews, so
        // initListeners adds nothing.
        rlCreditCardPayment.setOnClickListener(this);
        rlCreditCardManage.setOnClickListener(this);
        gv.setOnItemClickListener(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        // The null check covers a view destroyed before initData created the client. cancelAll is
        // then asked to drop requests whose callbacks hold this fragment.
        if (null != httpRequester) {
            httpRequester.cancelAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions 0 to 8 are handled. Any other position does nothing because there is no
        // default case.
        switch (position) {
            case 0:
                // 信用分
                startActivity(new Intent(mActivity, CreditScoreActivity.class));
                break;
            case 1:
                // 在线客服
                startActivity(new Intent(mActivity, ServiceOnLineActivity.class));
                break;
            case 2:
                startActivity(new Intent(mActivity, BankServiceActivity.class));
                break;
            case 3:
                // 公积金信息
                requestProvidentFundDetail();
                break;
            case 4:
                // 卡卡活动
                if (TextUtils.isEmpty(userInfo.getNumGiftsGroup())) {
                    userInfo.setNumGiftsGroup("https://www.lender.example/#/appActiviesPage");
                }
                Intent intent = new Intent();
                intent.putExtra("url", userInfo.getNumGiftsGroup());
                intent.setClass(mActivity, KKcreditGiftsActivity.class);
                startActivity(intent);
                break;
            case 5:
                requestCreditInfo();
                break;
            case 6:
                Intent faqIntent = new Intent(mActivity, FAQActivity.class);
                faqIntent.putExtra("url", "https://www.lender.example/knowledge/knowledge.html");
                startActivity(faqIntent);
                break;
            case 7:
                // 投诉建议
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case 8:
                // Only award status "2" opens the expense calculator. Any other status, including
                // null, shows a toast.
                if ("2".equals(userInfo.getAwardStatus())) {
                    startActivity(new Intent(mActivity, ServiceCalculateExpensesActivity.class));
                } else {
                    ToastUtils.showToast(getActivity(), "请先完成召唤额度");
                }
                break;
        }
    }

    /**
     * 发送请求 - 获取公积金信息
     */
    private void requestProvidentFundDetail() {
        // Both requests send only the user's token. The callback passed with each request decides
        // how its reply is handled.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", userInfo.getToken());
        httpRequester.sendRequest(httpRequester.buildUrl("getProvidentFundAcctDetail"), map, new ServiceProvidentFundCallback(this));
    }

    public void requestCreditInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", userInfo.getToken());
        httpRequester.sendRequest(httpRequester.buildUrl("getcreditInfo"), map, new ServiceCreditReportCallback(this));
    }

    // 信用卡还款订单初始化
    public void requestRepaymentInit() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Repayment init sends the user id and a fixed app type to an address on a separate
        // payment host, not a buildUrl path. ServiceFuyouCallback gets the reply.
        map.put("user_keyid", userInfo.getUserId());
        map.put("appType", "KKD");
        httpRequester.sendRequest("https://pay.lender.example/cardRepayment/data/ws/rest/app/order/init", map,
                new ServiceFuyouCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The payment row sends the init request rather than opening an activity itself, so
            // what follows depends on ServiceFuyouCallback.
            case R.id.rl_creditCard_payment:// 信用卡还款
                requestRepaymentInit();
                break;
            case R.id.rl_creditCard_manage:  //信用卡办理
                startActivity(new Intent(mActivity, CreditCardManageActivity.class));
                break;
            default:
                break;
        }
    }

}
