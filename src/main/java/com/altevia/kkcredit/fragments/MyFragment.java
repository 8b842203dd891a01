/*
 * Shows the signed-in user's profile tab: name, login name, gender avatar, coin, ticket and plan
 * counts, credit amount and an unread-message badge. All of these are reread from userInfo on
 * every onResume. Views are bound into the @Bind fields from the root view inflated in
 * onCreateView and released in onDestroyView, so the fields hold views only in between. Every row
 * listener set in initListeners goes to onClick, which opens an activity, shows a toast or opens
 * the logout dialog. The avatar, the amount and access to the credit-score page depend on the
 * gender, award credit and award status values in userInfo.
 */
package com.altevia.kkcredit.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.AwardCreditEntity;
import com.altevia.kkcredit.my.AboutActivity;
import com.altevia.kkcredit.my.BankCardListActivity;
import com.altevia.kkcredit.my.CouponActivity;
import com.altevia.kkcredit.my.CreditScoreActivity;
import com.altevia.kkcredit.my.FeedbackActivity;
import com.altevia.kkcredit.my.KakaCoinActivity;
import com.altevia.kkcredit.my.MessageActivity;
import com.altevia.kkcredit.my.OrderListActivity;
import com.altevia.kkcredit.my.ServiceOnLineActivity;
import com.altevia.kkcredit.my.UpdateInfoActivity;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.util.ToastUtils;

public class MyFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.my_tv_name)
    TextView tvName;

    @Bind(R.id.my_tv_loginName)
    TextView tvLoginName;

    @Bind(R.id.my_tv_amount)
    TextView tvAmount;

    @Bind(R.id.my_img_gender)
    ImageView imgGender;

    /**
     * The unread-message badge, whose visibility and text are set only by updateMessageBadge.
     */
    @Bind(R.id.tv_myframent_msg)
    TextView tvMsg;

    @Bind(R.id.my_rl_bankCardList)
    RelativeLayout rlBankCardList;

    @Bind(R.id.my_rl_updateInfo)
    RelativeLayout rlUpdateInfo;

    @Bind(R.id.my_rl_orderList)
    RelativeLayout rlOrderList;

    @Bind(R.id.my_rl_message)
    RelativeLayout rlMessage;

    @Bind(R.id.my_rl_about)
    RelativeLayout rlAbout;

    @Bind(R.id.my_rl_feedback)
    RelativeLayout rlFeedBack;

    @Bind(R.id.my_rl_serviceonline)
    RelativeLayout rlServiceOnLine;

    @Bind(R.id.my_rl_creditScore)
    RelativeLayout rlCreditScore;
    /**
     * The exit control in the title bar; a tap opens the logout confirmation.
     */
    @Bind(R.id.ll_mine_title_exit)
    LinearLayout mLlMineTitleExit;
    /**
     * The activity captured in onCreateView. It is the context for the intents started from
     * onClick.
     */
    private Activity mActivity;
    /**
     * The root view inflated in onCreateView. Both onCreateView and initData bind the fields
     * against it.
     */
    private View mRootView;
    @Bind(R.id.tv_mine_kk_coin)
    TextView mTvMineKkCoin;
    @Bind(R.id.tv_mine_kk_coupon)
    TextView mTvMineKkCoupon;
    @Bind(R.id.tv_mine_kk_activity)
    TextView mTvMineKkActivity;
    @Bind(R.id.rl_mine_kk_coins)
    RelativeLayout mRlMineKkCoins;
    @Bind(R.id.rl_mine_coupon)
    RelativeLayout mRlMineCoupon;
    @Bind(R.id.rl_mine_activity)
    RelativeLayout mRlMineActivity;
    @Bind(R.id.my_online_service)
    RelativeLayout mMyOnlineService;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the layout attributes on its root element
        // are not applied from a container.
        mRootView = inflater.inflate(R.layout.my_fragment_layout, null);
        mActivity = getActivity();
        // init receives the activity and root view before the title bar is set up and before the
        // views are bound.
        super.init(mActivity, mRootView);

        setupMineTitleBar(null, true);

        // Binding fills the @Bind fields from mRootView. onResume and onClick read those fields,
        // so they must be bound before the fragment resumes.
        ButterKnife.bind(this, mRootView);

        return mRootView;
    }

    @Override
    protected void initData() {
        super.initData();
        ButterKnife.bind(this, mRootView);
        hideBackButton();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();

        String userName = userInfo.getUserName();
        tvName.setText(userName);
        // The text color is set again on every resume along with the name.
        tvName.setTextColor(getResources().getColor(R.color.font_black));

        tvLoginName.setText(userInfo.getLoginName());
        String gender = userInfo.getGender();
        // Concatenating with "" passes a String, so the count is never read as a string resource
        // id by setText(int).
        mTvMineKkCoin.setText("" + userInfo.getNumKKCoins());
        mTvMineKkCoupon.setText(userInfo.getNumKKTicket() + "");
        mTvMineKkActivity.setText(userInfo.getNumGamePlan() + "");
        // An empty or "0" gender leaves the avatar unchanged. "1" picks headportrait_boy, and any
        // other non-empty value, such as "2", picks headportrait_girl.
        if (!TextUtils.isEmpty(gender) && !"0".equals(gender)) {
            imgGender.setImageResource(gender.equals("1") ? R.mipmap.headportrait_boy : R.mipmap.headportrait_girl);
        }

        AwardCreditEntity awardCreditEntity = userInfo.getAwardCredit();
        // The amount appears only when award credit exists and award status is not "1". The
        // credit-score row in onClick uses the same check, so status "1" with credit present shows
        // the no-amount text.
        if (awardCreditEntity != null && !"1".equals(userInfo.getAwardStatus())) {
            tvAmount.setText(MoneyFormatter.formatAmount(awardCreditEntity.getTotalLimit()));
        } else {
            tvAmount.setText("暂无额度");
        }

        // The badge is refreshed last from the global unread count each time the fragment resumes.
        updateMessageBadge();
    }

    /**
     * 更新消息提示红点
     */
    private void updateMessageBadge() {

        // Badge text comes from GlobalState.unreadMessageCount, the unread message count. Zero or less
        // hides it; any other count shows it again. 1 to 9 adds a trailing space, e.g. 7 gives
        // "7 ". 10 to 99 shows the plain number, e.g. 42. Above 99 shows "99+", e.g. 150.
        if (GlobalState.unreadMessageCount <= 0) {
            tvMsg.setVisibility(View.GONE);
            return;
        }
        tvMsg.setVisibility(View.VISIBLE);
        if (GlobalState.unreadMessageCount < 10) {
            tvMsg.setText(GlobalState.unreadMessageCount + " ");
        } else if (GlobalState.unreadMessageCount > 99) {
            tvMsg.setText("99+");
        } else {
            tvMsg.setText(String.valueOf(GlobalState.unreadMessageCount));
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Each row registers this fragment as its listener, and onClick dispatches by view id. A
        // row left out here never reaches its case.
        rlOrderList.setOnClickListener(this);
        rlBankCardList.setOnClickListener(this);
        rlUpdateInfo.setOnClickListener(this);
        rlMessage.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        mLlMineTitleExit.setOnClickListener(this);
        rlFeedBack.setOnClickListener(this);
        rlServiceOnLine.setOnClickListener(this);
        rlCreditScore.setOnClickListener(this);
        mRlMineKkCoins.setOnClickListener(this);
        mRlMineCoupon.setOnClickListener(this);
        mRlMineActivity.setOnClickListener(this);
        mMyOnlineService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case opens its activity with mActivity as context, except where a userInfo check
        // shows a toast instead.
        switch (view.getId()) {
            case R.id.ll_mine_title_exit:
                showLogoutDialog(getActivity());
                break;
            case R.id.rl_mine_kk_coins:   //卡卡币
                startActivity(new Intent(mActivity, KakaCoinActivity.class));
                break;
            case R.id.rl_mine_coupon:   //优惠券
                startActivity(new Intent(mActivity, CouponActivity.class));
                break;
            case R.id.rl_mine_activity:  //活动
                // An empty numGameGroup shows a toast. Otherwise the value goes to
                // KKcreditGiftsActivity as the "url" extra.
                if (TextUtils.isEmpty(userInfo.getNumGameGroup())) {
                    ToastUtils.showToast(getActivity(), "活动暂未开放");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("url", userInfo.getNumGameGroup());
                    intent.setClass(mActivity, KKcreditGiftsActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.my_rl_creditScore:
                // Two checks run in order. Missing award credit or status "1" stops with one
                // toast, then user kind "2" stops with another. CreditScoreActivity opens only
                // after both checks pass.
                if (userInfo.getAwardCredit() == null || "1".equals(userInfo.getAwardStatus())) {
                    ToastUtils.showToast(mActivity, "请先完成召唤额度");
                    return;
                } else {
                    if ("2".equals(userInfo.getUserKind())) {
                        ToastUtils.showToast(mActivity, "请提供征信报告后查看信用分");
                        return;
                    }
                }
                startActivity(new Intent(mActivity, CreditScoreActivity.class));
                break;
            case R.id.my_rl_bankCardList:
                startActivity(new Intent(mActivity, BankCardListActivity.class));
                break;
            case R.id.my_rl_updateInfo:
                // A null or empty order list gives a toast, so UpdateInfoActivity opens only when
                // userInfo holds at least one order.
                if (userInfo.getOrders() == null || userInfo.getOrders().size() == 0) {
                    ToastUtils.showToast(mActivity, "您暂不需要修改资料");
                } else {
                    startActivity(new Intent(mActivity, UpdateInfoActivity.class));
                }
                break;
            case R.id.my_rl_orderList:
                startActivity(new Intent(mActivity, OrderListActivity.class));
                break;
            case R.id.my_rl_message:
                startActivity(new Intent(mActivity, MessageActivity.class));
                break;
            // Both my_online_service and my_rl_serviceonline open ServiceOnLineActivity.
            case R.id.my_online_service:
                startActivity(new Intent(mActivity, ServiceOnLineActivity.class));
                break;
            case R.id.my_rl_about:
                startActivity(new Intent(mActivity, AboutActivity.class));
                break;
            case R.id.my_rl_feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.my_rl_serviceonline:
                startActivity(new Intent(mActivity, ServiceOnLineActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 退出dialog
     */
    public static void showLogoutDialog(Context context) {
        // Static, so any Context can show the dialog. The confirm button passes the context to
        // DialogConfirmListener, which handles the logout. The cancel button has no listener, so a
        // tap only dismisses the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle("退出");
        dialog.setMessage("安全退出当前账户？");
        dialog.setPositiveButton("确定", new DialogConfirmListener(context));
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    @Override
    public void onDestroyView() {
        // The views are released after super.onDestroyView. The fields stay null until the next
        // onCreateView binds them again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
