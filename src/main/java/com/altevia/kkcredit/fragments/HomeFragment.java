/*
 * Drives the home screen: a credit area whose layout follows the user's credit state, an
 * auto-scrolling banner with dot indicators, drifting clouds, a red-envelope image and a message
 * badge. onCreateView binds the views, and initData builds the banner, title, client and envelope
 * animation. onClick sends each button either to another screen or to a request on the shared
 * ApiClient. Every onResume refreshes the badge, restarts the banner timer and clouds, redraws the
 * credit area from userInfo and posts a news request; onPause stops the timer and clouds.
 * CreditRequestCallback writes credit replies into userInfo and reuses the same show methods as
 * updateCreditView.
 */
package com.altevia.kkcredit.fragments;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.adapter.HomeBannerAdapter;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.business.EnhanceCreditActivity;
import com.altevia.kkcredit.entities.AdvertisementInfo;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.CreditLimitEntity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.home.LivenessActivity;
import com.altevia.kkcredit.my.KakaCoinActivity;
import com.altevia.kkcredit.start.MainActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.JazzyViewPager;
import com.altevia.kkcredit.view.MyClickText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click listener for the six views registered in initListeners. userInfo,
 * applyProgressInfo and init come from BaseFragment.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    /** 声明一个组件类型的数组 */
    private ImageView[] dots;
    /**
     * A fresh Timer and task are made on each onResume, and both are cancelled and nulled in
     * onPause. A cancelled Timer cannot accept new tasks.
     */
    private Timer bannerTimer;
    private BannerScrollTask bannerTask;
    /** 页面标题栏 */
    @Bind(R.id.rl_home)
    RelativeLayout rlHome;
    @Bind(R.id.titlebar_layout_msg)
    RelativeLayout layoutMsg;
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout rlTitleBack;
    @Bind(R.id.titlebar_ll)
    LinearLayout llTitleAll;
    /** 页面标题 */
    @Bind(R.id.titlebar_txt_title)
    TextView tvTitle;
    /** 已获得授信部分 */
    @Bind(R.id.home_ll_already_credit)
    LinearLayout llAlreadyCredit;
    @Bind(R.id.home_tv_already_credit_str)
    TextView tvAlreadyCreditStr;
    @Bind(R.id.home_tv_availableAmount)
    TextView tvAvailableAmount;
    @Bind(R.id.home_tv_credit_time_limit)
    TextView tvCreditTimeLimit;
    /** 未获得授信页面 */
    @Bind(R.id.home_ll_no_credit)
    LinearLayout llNoCredit;
    @Bind(R.id.home_tv_no_credit_str1)
    TextView tvNoCreditStr1;
    @Bind(R.id.home_tv_no_credit_str2)
    TextView tvNoCreditStr2;
    /** 可以还款提示区域 */
    @Bind(R.id.home_rl_canPay)
    RelativeLayout rlCanPay;
    /** 首页大round按钮-提升额度 */
    @Bind(R.id.home_iv_increase_credit)
    ImageView ivIncreaseCredit;
    /** 首页大round按钮-还款 */
    @Bind(R.id.home_iv_pay)
    ImageView ivPay;
    /** 首页大round按钮-费用计算 */
    @Bind(R.id.home_iv_calculateExpenses)
    ImageView ivCalculateExpenses;
    /** 首页-未获得授信-延迟叫额度 */
    @Bind(R.id.home_ll_call_credit)
    LinearLayout llCallCredit;
    @Bind(R.id.home_tv_call_credit)
    TextView tvCallCredit;
    @Bind(R.id.home_iv_rule)
    ImageView ivRule;
    @Bind(R.id.iv_red_envelope)
    ImageView ivRedEnvelope;

    ObjectAnimator envelopeAnimator;

    @Bind(R.id.home_tv_no_credit_str3)
    TextView tvNoCreditStr3;
    @Bind(R.id.home_tv_no_credit_str4)
    TextView tvNoCreditStr4;
    @Bind(R.id.home_tv_try)
    TextView tvTry;
    @Bind(R.id.home_tv_remain_day)
    TextView tvRemainDay;
    @Bind(R.id.home_tv_pay_str)
    TextView tvPayStr;
    @Bind(R.id.home_iv_cloud1)
    ImageView ivCloud1;
    @Bind(R.id.home_iv_cloud2)
    ImageView ivCloud2;
    @Bind(R.id.home_iv_cloud3)
    ImageView ivCloud3;
    @Bind(R.id.home_iv_cloud4)
    ImageView ivCloud4;
    /**
     * One animator per cloud image. startCloudAnimations replaces all four on each resume, and
     * cancelCloudAnimations sets them back to null.
     */
    private ObjectAnimator cloud1Animator;
    private ObjectAnimator cloud2Animator;
    private ObjectAnimator cloud3Animator;
    private ObjectAnimator cloud4Animator;
    /**
     * Display width in pixels, read on every startCloudAnimations. setupBanner uses its own local
     * of the same name, taken from the display metrics.
     */
    private float screenWidth;
    private CreditLimitEntity creditLimit;

    Activity activity;

    private View rootView;
    /**
     * JazzyViewPager轮播图对象
     */
    @Bind(R.id.home_viewpager_banner)
    JazzyViewPager mJazzy;
    /**
     * JazzyViewPager轮播图下标容器
     */
    @Bind(R.id.home_layout_viewGroup)
    LinearLayout group;
    /**
     * 轮播图展示的图片
     */
    List<AdvertisementInfo> advertisements = new ArrayList<>();

    //提交请求的封装类
    ApiClient httpClient;

    /**
     * JazzyViewPager 轮播图图片集合是否添加进入布局
     */
    private boolean dotsAdded = false;

    /**
     * 轮播图自动滚动状态
     */
    boolean autoScroll = true;
    /**
     * Starts in initData as the host activity's own Intent. The increase-credit click therefore
     * sends that Intent, host extras included, with only the target class and title changed.
     * openApplyCreditLimit also overwrites it.
     */
    Intent intent;

    //全局handler
    Handler uiHandler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Views are bound before super.init receives the root, so every @Bind field is already set
        // by the time init can touch them.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        rootView = inflater.inflate(R.layout.home_fragment_layout, container, false);
        ButterKnife.bind(this, rootView);
        super.init(activity, rootView);
        return rootView;
    }

    /**
     * initAdvertisements must run before setupBanner, so the list already holds the entries the
     * dots and adapter are built from. The envelope animation is a decaying bounce around the
     * image's current translationY: with curY 0 it passes 150, -50, 70, -30 and 10 and returns to
     * 0. It runs over 2000 ms at constant speed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initData() {
        super.initData();
        intent = getActivity().getIntent();
        //轮播图
        initAdvertisements();
        // 加载轮播图的图片
        setupBanner(JazzyViewPager.TransitionEffect.Standard, advertisements);
        rlTitleBack.setVisibility(View.GONE);
        llTitleAll.setBackgroundResource(R.color.new_home_background);
        setTitleText(getResources().getString(R.string.home_title_name));
        tvTitle.setTextColor(activity.getResources().getColor(R.color.normal_green));

        // This one client is used by every request in the fragment and is released and nulled in
        // onDestroyView.
        httpClient = new ApiClient(getActivity());
        // 动画
        float curY = ivRedEnvelope.getTranslationY();
        envelopeAnimator = ObjectAnimator.ofFloat(ivRedEnvelope, "translationY", curY,
                curY + 150, curY - 50, curY + 70, curY - 30, curY + 10, curY);
        envelopeAnimator.setInterpolator(new LinearInterpolator());
        envelopeAnimator.setDuration(2000);
        // startTask is posted once, 1000 ms later, on uiHandler. onDestroyView removes it if the
        // view goes first.
        uiHandler.postDelayed(startTask, 1000);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ivIncreaseCredit.setOnClickListener(this);
        ivPay.setOnClickListener(this);
        ivCalculateExpenses.setOnClickListener(this);
        tvCallCredit.setOnClickListener(this);
        tvTry.setOnClickListener(this);
        ivRedEnvelope.setOnClickListener(this);
    }

//<editor-fold desc="请根据方法名字判断方法功能">

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // Each case matches a view registered in initListeners. The pay case assumes the host is a
        // MainActivity, and under any other host the cast throws ClassCastException.
        switch (v.getId()) {
//            提升额度
            case R.id.home_iv_increase_credit:
                intent.setClass(activity, EnhanceCreditActivity.class);
                intent.putExtra("title", "提升额度");
                startActivity(intent);
                break;
//                还款
            case R.id.home_iv_pay:
                //将首页状态切换到还款页
                ((MainActivity) getActivity()).switchTabByIndex(2);
                break;
//                费用计算
            case R.id.home_iv_calculateExpenses:
                // This click only posts the initOrderInfo request. Whatever follows is up to
                // HomeCouponCallback.
                requestOrderInfo();
                break;
//                获得授信
            case R.id.home_tv_call_credit:
                onCallCreditClicked();
                break;
            case R.id.home_tv_try:
                // Replaces the shared intent, so later increase-credit clicks reuse this Intent and no
                // longer the host's.
                intent = new Intent(activity, EnhanceCreditActivity.class);
                intent.putExtra("title", "召唤额度");
                startActivity(intent);
                break;
            case R.id.iv_red_envelope:
                //打开卡卡币
                startActivity(new Intent(getActivity(), KakaCoinActivity.class));
                break;
            default:
                break;
        }
    }
//</editor-fold>


    @Override
    public void onResume() {
        // Everything here is rebuilt on each resume because onPause tears down the timer and the
        // cloud animators.
        super.onResume();
        //1.小红点
        this.updateMessageBadge();
        //2.轮播图
        //开启定时器
        bannerTimer = new Timer();
        bannerTask = new BannerScrollTask();
        // The first tick comes one scrollInterval (4000 ms) after scheduling and then every 4000
        // ms, so a resume never scrolls the banner at once.
        bannerTimer.scheduleAtFixedRate(bannerTask, scrollInterval, scrollInterval);
        //3.更新页面信息
        updateCreditView();
        startCloudAnimations();
        this.requestNewsList();
        // Sign-in runs only when canSign is 1 and the signing flag is false. The flag is set
        // before posting, so later resumes skip sign-in while it stays true.
        if (userInfo.getCanSign() == 1 && !userInfo.isSigning()) {
            userInfo.setIsSigning(true);
            signInCustomer();
        }
    }

    private void signInCustomer() {
        httpClient.setShowLoading(false);
        Map<String, Object> signParam = new HashMap<>();
        signParam.put("token", userInfo.getToken());
        httpClient.postRequest(httpClient.getUrl("custSignIn"), signParam, new HomeSignCallback(this));
    }

    private void startCloudAnimations() {
        // Each cloud slides from a point left of the screen to 1.2 screen widths, past the right
        // edge. On a 1080 px display cloud1 runs from -432 to 1296 px in 35 s. The four clouds
        // take 35, 30, 25 and 20 s.
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        cloud1Animator =
                ObjectAnimator.ofFloat(ivCloud1, "translationX", -screenWidth * 4 / 10, screenWidth * 12 / 10);
        cloud3Animator =
                ObjectAnimator.ofFloat(ivCloud3, "translationX", -screenWidth * 5 / 10, screenWidth * 12 / 10);
        if (null != ivCloud1 && null != cloud1Animator) {
            startInfiniteAnimator(cloud1Animator, 35000);
        }
        if (null != ivCloud3 && null != cloud3Animator) {
            startInfiniteAnimator(cloud3Animator, 30000);
        }

        cloud2Animator =
                ObjectAnimator.ofFloat(ivCloud2, "translationX", -screenWidth * 2 / 10, screenWidth * 12 / 10);
        cloud4Animator =
                ObjectAnimator.ofFloat(ivCloud4, "translationX", -screenWidth * 3 / 10, screenWidth * 12 / 10);
        if (null != ivCloud2 && null != cloud2Animator) {
            startInfiniteAnimator(cloud2Animator, 25000);
        }
        if (null != ivCloud4 && null != cloud4Animator) {
            startInfiniteAnimator(cloud4Animator, 20000);
        }
    }

    /**
     * Runs at constant speed with no end, restarting from the first value at each cycle. A null
     * animator is ignored.
     */
    public void startInfiniteAnimator(ObjectAnimator animator, long time) {
        if (null != animator) {
            animator.setDuration(time);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
        }
    }

    /**
     * Nulling after cancel makes a repeat call, such as onDestroyView after onPause, skip
     * animators that are already stopped.
     */
    private void cancelCloudAnimations() {
        if (null != ivCloud1 && null != cloud1Animator) {
            cloud1Animator.cancel();
            cloud1Animator = null;
        }
        if (null != ivCloud3 && null != cloud3Animator) {
            cloud3Animator.cancel();
            cloud3Animator = null;
        }

        if (null != ivCloud2 && null != cloud2Animator) {
            cloud2Animator.cancel();
            cloud2Animator = null;
        }
        if (null != ivCloud4 && null != cloud4Animator) {
            cloud4Animator.cancel();
            cloud4Animator = null;
        }
    }

    /**
     * 召唤额度：已有认证信息时校验认证状态，否则从服务端获取
     */
    private void onCallCreditClicked() {
        // With identity info already loaded, the status check runs locally; otherwise initAmount
        // is requested from the server.
        if(applyProgressInfo!=null && applyProgressInfo.getIdentityInfo()!=null){
            checkCreditAuth();
        }else{
            //从服务端初始化用户认证状态
            requestInitAmount();
        }
    }

    /**
     * check credit authenticate status
     * 验证认证信息
     */
    final void checkCreditAuth() {
        //全部验证通过，执行获取授信请求
        if (applyProgressInfo != null && applyProgressInfo.getIdentityInfo() != null) {
            // When all three statuses are "3", credit is requested. Identity "3" with mobile not
            // "3" opens screen 3002, and identity and mobile "3" with credit not "3" opens 3003.
            // Whenever identity is "3" one of these three branches is taken, so the final else
            // runs only when identity is not "3". getMobileAuth and getCreditVerify are read only
            // after identity has matched, so they must be non-null then.
            if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) && "3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())
                    && "3".equals(applyProgressInfo.getCreditVerify().getAuthStatus())) {
                requestCredit();
            } else if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) && !"3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())) {//未做手机运营商认证，弹出框提示去授权
                openApplyCreditLimit(3002);
            } else if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) && "3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())
                    && !"3".equals(applyProgressInfo.getCreditVerify().getAuthStatus())) {//未做信用卡认证，弹出框提示认证
                openApplyCreditLimit(3003);
            } else {
                startActivity(new Intent(activity, LivenessActivity.class));
            }
        } else {
            startActivity(new Intent(activity, LivenessActivity.class));
        }
    }

    /**
     * get credit
     * 执行获取授信
     */
    public void requestCredit() {
        //请求参数
        Map<String, Object> paramm = new HashMap<String, Object>();
        // decisionKind 1 and an empty creditCardNo are fixed. setRequestFinished(false) is paired
        // with setRequestFinished(true) in both methods of CreditRequestCallback.
        paramm.put("token", this.userInfo.getToken());
        paramm.put("decisionKind", 1);
        paramm.put("creditCardNo", "");
        httpClient.setRequestFinished(false);
        httpClient.postRequest(httpClient.getUrl("getcredit"), paramm, new CreditRequestCallback(1));
    }

    /**
     * 从服务端初始化用户认证状态
     */
    private void requestInitAmount() {
        Map<String, Object> paraMap = new HashMap<String, Object>();
        paraMap.put("token", userInfo.getToken());
        httpClient.postRequest(httpClient.getUrl("initAmount"), paraMap, new HomeProgressCallback(this));
    }

    /**
     * 更新申请进度数据
     *
     * @param applyProgressInfo
     */
    void updateApplyProgress(ApplyProgressInfo applyProgressInfo) {
        // Copies into the existing applyProgressInfo object instead of replacing the reference, so
        // the field must already be non-null.
        this.applyProgressInfo.setApplyProgressInfo(applyProgressInfo);
    }

    /**
     * 根据type打开申请额度提示页面(3002未完成手机运营商认证，3003未做信用卡认证)
     *
     * @param type 页面类型
     */
    private void openApplyCreditLimit(int type) {
        // Each handled type starts ApplyCreditLimitActivity with a TYPE extra equal to the type
        // and keeps the new Intent in the shared field. checkCreditAuth passes only 3002 or 3003,
        // and any value outside 3001 to 3003 starts nothing.
        switch (type) {
            case 3001:
                intent = new Intent(activity, ApplyCreditLimitActivity.class);
                intent.putExtra("TYPE", 3001);
                startActivity(intent);
                break;
            case 3002:
                intent = new Intent(activity, ApplyCreditLimitActivity.class);
                intent.putExtra("TYPE", 3002);
                startActivity(intent);
                break;
            case 3003:
                intent = new Intent(activity, ApplyCreditLimitActivity.class);
                intent.putExtra("TYPE", 3003);
                startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * 查询优惠券列表
     */
    private void requestOrderInfo() {
        // Asks for the first page of up to 20 entries with ticketStatus 0.
        Map<String, Object> paramm = new HashMap<String, Object>();
        paramm.put("ticketStatus", 0);//优惠券状态
        paramm.put("pageSize", 20);
        paramm.put("pageIndex", 1);
        paramm.put("token", userInfo.getToken());
        httpClient.postRequest(httpClient.getUrl("initOrderInfo"), paramm, new HomeCouponCallback(this));
    }

/*************更新页面信息***********/
    /**
     * 更新授信额度显示
     */
    private void updateCreditView() {
        // A user of kind "2" or decision type "02" sees the amount only at award status "2", and
        // otherwise the call-credit prompt. Other users get: "1" call credit, "2" valid-until
        // view, "4" countdown, "3" try view, anything else (null included) call credit. Example:
        // kind "1", decision "01", status "4" shows the countdown.
        if ("2".equals(userInfo.getUserKind()) || "02".equals(userInfo.getDecisionType())) {//已授信用户
            if ("2".equals(userInfo.getAwardStatus())) {
                this.showAlreadyCredit();
            } else {
                this.showCallCredit();
            }
        } else {
            if ("1".equals(userInfo.getAwardStatus())) {//显示可激活额度
                this.showCallCredit();
            } else if ("2".equals(userInfo.getAwardStatus())) {//显示额度有效期
                this.showCreditValid();
            } else if ("4".equals(userInfo.getAwardStatus())) {//显示剩余天数
                showNoCreditCountdown();
            } else if ("3".equals(userInfo.getAwardStatus())) {
                showNoCreditTry();
            } else {
                showCallCredit();
            }
        }
    }

    private void showNoCreditTry() {
        llAlreadyCredit.setVisibility(View.GONE);
        llNoCredit.setVisibility(View.VISIBLE);
        rlCanPay.setVisibility(View.GONE);
        llCallCredit.setVisibility(View.VISIBLE);
        tvCallCredit.setVisibility(View.GONE);
        tvTry.setVisibility(View.VISIBLE);
        tvRemainDay.setVisibility(View.GONE);
        ivRule.setVisibility(View.GONE);
        tvNoCreditStr1.setVisibility(View.GONE);
        tvNoCreditStr2.setVisibility(View.GONE);
        tvNoCreditStr3.setVisibility(View.VISIBLE);
        tvNoCreditStr4.setVisibility(View.VISIBLE);
    }

    /**
     * 额度未激活状态（将会有30天限制）
     */
    private void showNoCreditCountdown() {
        llAlreadyCredit.setVisibility(View.GONE);
        llNoCredit.setVisibility(View.VISIBLE);
        rlCanPay.setVisibility(View.GONE);
        llCallCredit.setVisibility(View.VISIBLE);
        tvCallCredit.setVisibility(View.GONE);
        tvTry.setVisibility(View.GONE);
        tvRemainDay.setVisibility(View.VISIBLE);
        ivRule.setVisibility(View.GONE);
        tvNoCreditStr1.setVisibility(View.VISIBLE);
        tvNoCreditStr2.setVisibility(View.VISIBLE);
        tvNoCreditStr3.setVisibility(View.GONE);
        tvNoCreditStr4.setVisibility(View.GONE);
        //改变30天颜色，需要使用SpannableString
        tvRemainDay.setText("还剩" + userInfo.getCountdown() + "天");
        SpannableString sb = new SpannableString("30天");
        MyClickText mct = new MyClickText(getActivity(), Color.parseColor("#fbb77e"));
        // The span runs from 0 to the full length of its own string. EXCLUSIVE_EXCLUSIVE keeps the
        // text appended after it out of the span.
        sb.setSpan(mct, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText resets the view first, so the appends below do not pile onto text from an
        // earlier call.
        tvNoCreditStr2.setText("您可");
        tvNoCreditStr2.append(sb);
        tvNoCreditStr2.append("后重新召唤额度");
    }

    /**
     * 已授信的状态
     */
    private void showAlreadyCredit() {
        // Shows the amount area with the headline visible and a fixed time line. The (int) cast
        // drops any fraction of the limit, so 2999.9 would show as 2999. tvPayStr takes the first
        // label when getOrders has entries and the second when it is empty.
        llAlreadyCredit.setVisibility(View.VISIBLE);
        llNoCredit.setVisibility(View.GONE);
        rlCanPay.setVisibility(View.VISIBLE);
        llCallCredit.setVisibility(View.GONE);
        tvAlreadyCreditStr.setVisibility(View.VISIBLE);
        if (userInfo != null && userInfo.getAwardCredit() != null) {
            tvAvailableAmount.setText((int) userInfo.getAwardCredit().getTotalLimit() + "");
            tvCreditTimeLimit.setText("(代还期限7天)");
            tvPayStr.setText(userInfo.getOrders().size() > 0 ? "我的代还" : "代还信用卡");
        }
    }

    /**
     * 未授信 状态,并不是立即召唤
     */
    private void showCallCredit() {
        // Shows the call-credit button and the rule image and hides the countdown, the try button
        // and all four no-credit lines. updateCreditView falls back to this state for any
        // unrecognised status.
        llAlreadyCredit.setVisibility(View.GONE);
        llNoCredit.setVisibility(View.VISIBLE);
        rlCanPay.setVisibility(View.GONE);
        llCallCredit.setVisibility(View.VISIBLE);
        tvCallCredit.setVisibility(View.VISIBLE);
        tvTry.setVisibility(View.GONE);
        tvRemainDay.setVisibility(View.GONE);
        ivRule.setVisibility(View.VISIBLE);
        tvNoCreditStr1.setVisibility(View.GONE);
        tvNoCreditStr2.setVisibility(View.GONE);
        tvNoCreditStr3.setVisibility(View.GONE);
        tvNoCreditStr4.setVisibility(View.GONE);
    }

    /**
     * 授信额度有效状态（有有效期）,包含在已授信的状态内
     */
    private void showCreditValid() {
        // Same as showAlreadyCredit except that the headline is INVISIBLE, keeping its space, and
        // the time line shows the valid date. That line is hidden once the user has any order.
        llAlreadyCredit.setVisibility(View.VISIBLE);
        llNoCredit.setVisibility(View.GONE);
        rlCanPay.setVisibility(View.VISIBLE);
        llCallCredit.setVisibility(View.GONE);
        tvAlreadyCreditStr.setVisibility(View.INVISIBLE);
        if (userInfo != null && userInfo.getAwardCredit() != null) {
            tvAvailableAmount.setText((int) userInfo.getAwardCredit().getTotalLimit() + "");
            tvCreditTimeLimit.setText("额度有效期至  " + userInfo.getAwardCredit().getValidDate());
            tvPayStr.setText(userInfo.getOrders().size() > 0 ? "我的代还" : "代还信用卡");
        }
        if (null != userInfo.getOrders() && userInfo.getOrders().size() > 0) {
            tvCreditTimeLimit.setVisibility(View.GONE);
        }
    }

    /**
     * 获取最新资讯
     */
    private void requestNewsList() {
        httpClient.setShowLoading(false);
        Map<String, Object> paramm = new HashMap<String, Object>();
        paramm.put("token", userInfo.getToken());
        httpClient.postRequest(httpClient.getUrl("getNewsList"), paramm, new HomeAdCallback(this));
    }


    //<editor-fold desc="异步回调处理类">
    /*********************** 异步回调处理类 ***********************/
    private class CreditRequestCallback implements ResponseCallback {

        /**
         * Selects the branch in onSuccess. requestCredit passes 1; any other value makes onSuccess
         * only reset the request flag.
         */
        int requestType = -1;

        public CreditRequestCallback(int requestType) {
            this.requestType = requestType;
        }

        @Override
        public void onSuccess(String response) {
            // The request flag is reset before parsing, so it is cleared even when the reply
            // changes no view.
            httpClient.setRequestFinished(true);
            LogUtils.log(this.getClass(), "xcqw OnSuccess");
            switch (requestType) {
                case 1://获取授信
                    creditLimit = JsonUtils.fromJson(response, CreditLimitEntity.class);
                    // A kind "2" user becomes "3" as soon as any reply arrives, before the parsed
                    // body is checked.
                    if ("2".equals(userInfo.getUserKind())) {
                        userInfo.setUserKind("3");
                    }
                    // Copies status, credit, countdown and rate into userInfo, then picks the
                    // view. Status "2" with a non-zero limit shows the valid-until view, "3" the
                    // try view and "4" the countdown; anything else, such as "2" with limit 0,
                    // shows the try view. A missing credit object or a null parse shows the
                    // countdown.
                    if (creditLimit != null && userInfo != null) {
                        userInfo.setAwardStatus(creditLimit.getAwardStatus());
                        userInfo.setAwardCredit(creditLimit.getAwardCreditDto());
                        userInfo.setCountdown(creditLimit.getCountdown());
                        userInfo.setRate(creditLimit.getRate());
                        if (creditLimit.getAwardCreditDto() != null) {
                            if ("2".equals(creditLimit.getAwardStatus()) && creditLimit.getAwardCreditDto().getTotalLimit() != 0) {
                                showCreditValid();
                            } else if ("3".equals(creditLimit.getAwardStatus())) {
                                showNoCreditTry();
                            } else if ("4".equals(creditLimit.getAwardStatus())) {
                                showNoCreditCountdown();
                            } else {
                                showNoCreditTry();
                            }
                        } else {
                            showNoCreditCountdown();
                        }
                    } else {
                        showNoCreditCountdown();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            // On failure the flag is reset too, and the message is shown as a toast with the
            // credit view left as it was.
            httpClient.setRequestFinished(true);
            ToastUtils.show(activity, message);
        }
    }
 //</editor-fold>

//<editor-fold desc="JazzyViewPager相关设置">


    private class BannerScrollTask extends TimerTask {
        @Override
        public void run() {
            //开启自动滚动且不止一张图时，发送滚动消息
            if (autoScroll && advertisements.size() != 1) {
                // run is called on the Timer's own thread, so it only sends a message and leaves
                // view work to bannerHandler. Exactly one advertisement sends nothing, while an
                // empty list still sends.
                bannerHandler.sendEmptyMessage(MSG_SCROLL_BANNER);
            }
        }
    }

    /**
     * Message code for bannerHandler. scrollInterval is both the first delay and the period of the
     * banner timer, in milliseconds.
     */
    static final int MSG_SCROLL_BANNER = 1;
    private int scrollInterval = 4000;
    /**
     * Created during field initialisation with a reference to this fragment. onDestroyView removes
     * all its pending messages.
     */
    private Handler bannerHandler = new HomeBannerHandler(this);

    /**
     * Bannner页面切换监听器
     */
    class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pager positions can run past the list length, so the position is reduced modulo the
            // count: with three ads, position 7 selects dot 1.
            selectDot(position % advertisements.size());
        }
    }

    /**
     * JazzyViewPager初始化数据
     */
    final void initAdvertisements() {
        //添加轮播图的图片路径
        if (advertisements.size() == 0) {
            // Only an empty list is filled, with three placeholder entries indexed 0 to 2, so
            // repeated calls do not grow it.
            for (int i = 0; i < 3; i++) {
                advertisements.add(new AdvertisementInfo("res://mipmap/2130903064", i, ""));
            }
        }
    }

    /**
     * 设置TransitionEffect 同时加载轮播图的图片
     *
     * @param effect 轮播图tab切换的
     */
    void setupBanner(JazzyViewPager.TransitionEffect effect, List<AdvertisementInfo> listInfo) {
        //下标容器为空时直接返回，不作处理
        if (null == group) {
            // Without the indicator container the whole setup is skipped, including the adapter,
            // the size and the listeners.
            return;
        }

        // One dot per entry. If an earlier call already added dots, the container is emptied first
        // so the old ones do not stay beside the new ones.
        dots = new ImageView[listInfo.size()];
        // 见底部线性布局中添加点
        //如果已经添加到布局中，就要清楚布局元素
        if (dotsAdded) {
            group.removeAllViews();
        }
        for (int i = 0; i < dots.length; i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(5, 5));
            dots[i] = imageView; // 将建立的图片对象加入到数组中
            if (i == 0) {
                //指定dots为选中状态
                dots[i].setBackgroundResource(R.drawable.banner_dot_bg_active);
            } else {
                //指定dots为普通状态
                dots[i].setBackgroundResource(R.drawable.banner_dot_bg);
            }
            //设置layout
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            //设置左右margin
            params.leftMargin = 10;
            // Each dot gets 10 px on both sides, so neighbouring dots sit 20 px apart.
            params.rightMargin = 10;
            group.addView(imageView, params); // 将建立的图片对象加入到容器中
            dotsAdded = true;
        }

        //设置非滑动状态，取消掉轮播图
        if (dots.length == 1) {
            // With a single entry the indicator keeps its space but is hidden, and swiping is
            // disabled, which matches BannerScrollTask never scrolling a one-item list.
            group.setVisibility(View.INVISIBLE);
            mJazzy.setPagingEnabled(false);
        } else {
            group.setVisibility(View.VISIBLE);
            mJazzy.setPagingEnabled(true);
        }
        //把图片资源填充到对象中
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(mJazzy, getActivity(), this.advertisements);

        mJazzy.setAdapter(homeBannerAdapter);
        // Receives the list size, the same count BannerPageChangeListener uses as its modulus.
        mJazzy.setRemainder(listInfo.size());
        mJazzy.setTransitionEffect(effect);


        // The height keeps a 1080 to 340 ratio to the width: a 1080 px screen gives 340 px, and
        // 720 px gives 226 after the int cast drops .67.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
                screenWidth, (int) (screenWidth * 340 / 1080.0f));//宽 1080，高340
        mJazzy.setLayoutParams(ll);
        //轮播图页面变化监听器
        mJazzy.setOnPageChangeListener(new BannerPageChangeListener());

        mJazzy.setOnTouchListener(new HomeTouchListener(this));
    }

    /**
     * 指定下标是选中状态，不选中其余
     *
     * @param position 下标
     */
    void selectDot(int position) {
        // Only the dot at position gets the active background. A position outside 0 to length-1
        // leaves every dot normal.
        for (int i = 0; i < dots.length; i++) {
            if (i == position) {
                //指定dots为选中状态
                dots[i].setBackgroundResource(R.drawable.banner_dot_bg_active);
            } else {
                //指定dots为普通状态
                dots[i].setBackgroundResource(R.drawable.banner_dot_bg);
            }
        }
    }

//</editor-fold>


    //<editor-fold desc="小红点更新">
    /*********************** 小红点更新 ***********************/
    protected void updateMessageBadge() {
        //小红点
        if (layoutMsg != null) {
            // The badge is shown only when GlobalState.loggedIn is set. The click listener is
            // replaced on every call.
            if (GlobalState.loggedIn) {
                layoutMsg.setVisibility(View.VISIBLE);
                layoutMsg.setOnClickListener(new HomeMessageClickListener(this));
                //未读消息数显示
                TextView text = layoutMsg.findViewById(R.id.titlebar_txt_msg);
                ImageView image = layoutMsg.findViewById(R.id.titlebar_img_msg);
                //显示红点
                if (GlobalState.unreadMessageCount <= 0) {
                    // Four ranges: 0 or below hides the count, 1 to 9 is padded with a space on
                    // each side (5 shows as " 5 "), 10 to 99 shows the plain number, and above 99
                    // shows 99+.
                    text.setVisibility(View.GONE);
                } else if (GlobalState.unreadMessageCount > 0 && GlobalState.unreadMessageCount < 10) {
                    text.setVisibility(View.VISIBLE);
                    text.setText(" " + GlobalState.unreadMessageCount + " ");
                } else if (GlobalState.unreadMessageCount > 99) {
                    text.setVisibility(View.VISIBLE);
                    text.setText("99+");
                } else {
                    text.setVisibility(View.VISIBLE);
                    text.setText(String.valueOf(GlobalState.unreadMessageCount));
                }
            } else {
                layoutMsg.setVisibility(View.GONE);
            }
        }
    }
//</editor-fold>


    @Override
    public void onPause() {
        // Stops the banner timer, its task and the cloud animators. onResume rebuilds each of
        // them, so pause and resume must stay paired.
        super.onPause();
        if (null != bannerTimer) {
            bannerTimer.cancel();
            bannerTimer = null;
        }
        if (bannerTask != null) {
            bannerTask.cancel();
            bannerTask = null;
        }
        cancelCloudAnimations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, pending banner messages and the delayed startTask are removed, the
        // client is released and nulled, and the envelope animator is cancelled. This keeps that
        // queued work from running once the view fields are null.
        ButterKnife.unbind(this);
        if (null != bannerHandler) {
            bannerHandler.removeCallbacksAndMessages(null);
        }
        if (null != httpClient) {
            httpClient.release();
            httpClient = null;
        }

        cancelCloudAnimations();
        if (null != uiHandler) {
            uiHandler.removeCallbacks(startTask);
        }
        if (null != envelopeAnimator) {
            envelopeAnimator.cancel();
            envelopeAnimator = null;
        }
    }

    /**
     * Initialised with the fragment, so it already exists when initData posts it and when
     * onDestroyView removes it.
     */
    private Runnable startTask = new HomeAutoScrollTask(this);

}
