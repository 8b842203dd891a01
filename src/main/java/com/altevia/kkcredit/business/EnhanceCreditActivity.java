/*
 * Drives the credit-raise home screen: it shows the user's granted and raised limits, animates a
 * progress bar toward a fixed ceiling, and lists the raise channels loaded from the server.
 * onStart refreshes the limits from userInfo, registers a layout listener on the progress bar and
 * reloads the channels, whose callback fills channelList for addChannelViews. Tapping an open
 * channel passes a page key to handleNavigation, which finishes, opens a promotion or account
 * screen, or walks the authorization chain. That chain goes checkAuthStatus, then
 * routeByAuthStatus, then either requestCredit or openApplyCredit, fetching the apply progress
 * from the server first when it is missing.
 */
package com.altevia.kkcredit.business;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.AwardCreditEntity;
import com.altevia.kkcredit.entities.ChannelEntity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.BankCardValidator;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提额首页
 */
public class EnhanceCreditActivity extends BaseActicity {

    @Bind(R.id.tv_enhance_amount)
    TextView tvEnhanceAmount;

    @Bind(R.id.tv_enhance_total)
    TextView tvEnhanceTotal;

    @Bind(R.id.rl_promotecredit_already)
    RelativeLayout rlPromotecreditAlready;

    @Bind(R.id.tv_promotecredit_not_yet)
    TextView tvPromotecreditNotYet;

    @Bind(R.id.progressbar_enhancecredit)
    ProgressBar progressbarEnhancecredit;

    @Bind(R.id.ll_amount_one)
    LinearLayout llAmountOne;

    @Bind(R.id.ll_amount)
    LinearLayout llAmount;

    @Bind(R.id.img_ballon_enhancecredit)
    ImageView imgBallonEnhancecredit;

    @Bind(R.id.tv_tip_enhancecredit)
    TextView tvTipEnhancecredit;

    @Bind(R.id.ll_addcontent)
    LinearLayout llAddContent;

    /**
     * Width of the progress bar in pixels; while it is still 0 the animation step is 0 and the
     * amount row gets half the screen width as each side margin.
     */
    float barWidth = 0;
    /**
     * Share of the 50000 ceiling reached by the total limit, from 0 upward; it scales both the bar
     * and the animation duration.
     */
    float progressPercent = 0;
    ApiClient apiClient;
    private Intent navIntent;
    List<ChannelEntity> channelList;
    /**
     * Text colour for each channel status code: "1" is green and "2" and "3" are grey; any other
     * code leaves the row's default colour.
     */
    private static Map<String, Integer> statusColors = new HashMap<String, Integer>();

    static {
        statusColors.put("1", Color.parseColor("#7ece22"));
        statusColors.put("2", Color.parseColor("#999999"));
        statusColors.put("3", Color.parseColor("#999999"));
    }

    //授信额度
    private AwardCreditEntity awardCredit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, since the binder looks up required views
        // in it and would fail on an empty window.
        setContentView(R.layout.enhance_credit_layout);

        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            setTitleText(title);
        } else {
            setTitleText("提升额度");
        }
        apiClient = new ApiClient(EnhanceCreditActivity.this);
        navIntent = new Intent();
        // User kind "2" never sees the tip about choosing between housing-fund and social-security
        // raises.
        if ("2".equals(userInfo.getUserKind())) {
            tvTipEnhancecredit.setVisibility(View.GONE);
        } else {
            tvTipEnhancecredit.setVisibility(View.VISIBLE);
        }
        tvTipEnhancecredit.setText(Html.fromHtml("<font color=#53c6ff>温馨提示</font>:公积金提额与社保提额只能二选一哦!"));
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Read again on every start so limits changed on another screen show up when the user
        // returns.
        awardCredit = userInfo.getAwardCredit();
        if (awardCredit != null) {
            // The float cast makes the division fractional: a total limit of 20000 gives 20000 /
            // 50000 * 100 = 40, not 0. With no award data the previous value, initially 0, is
            // kept.
            progressPercent = (float) awardCredit.getTotalLimit() / 50000 * 100;
            // No raise yet shows only the total line; any non-zero raise shows the congratulation
            // row with both amounts instead.
            if (awardCredit.getIncreaseLimit() == 0) {
                rlPromotecreditAlready.setVisibility(View.GONE);
                tvPromotecreditNotYet.setVisibility(View.VISIBLE);
                tvPromotecreditNotYet.setText(Html.fromHtml("您总共获得<font color=#7ece22>" + MoneyFormatter.format(awardCredit.getTotalLimit()) + "</font>元总额度"));
            } else {
                rlPromotecreditAlready.setVisibility(View.VISIBLE);
                tvPromotecreditNotYet.setVisibility(View.GONE);
                tvEnhanceAmount.setText(Html.fromHtml("恭喜！成功提升额度<font color=#ff805e>" + MoneyFormatter.format(awardCredit.getIncreaseLimit()) + "</font>元"));
                tvEnhanceTotal.setText(Html.fromHtml("您总共获得<font color=#7ece22>" + MoneyFormatter.format(awardCredit.getTotalLimit()) + "</font>元总额度"));
            }
        }
        progressbarEnhancecredit.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new EnhanceLayoutListener(this));
        // Channels are reloaded on each start, so statuses changed elsewhere (for example a
        // channel now raised) are redrawn.
        loadChannels();
    }

    /**
     * Centres the amount row under the bar and runs a linear animation whose length follows the
     * reached share.
     */
    final void startProgressAnimation() {
        float step = barWidth / 5;
        LogUtils.debug(getClass(), "xxxxxxx===" + step);
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int width = metric.widthPixels;
        // The row is treated as six steps wide and centred: barWidth 500 on a 1080-pixel screen
        // gives step 100 and (1080 - 600) / 2 = 240 on each side.
        int sideMargin = (int) ((width - step * 6) / 2);
        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) llAmount.getLayoutParams();
        int margin=LogUtils.dp2px(this,3);
        llp.setMargins(sideMargin,margin,sideMargin,0);
        llAmount.setLayoutParams(llp);

        ValueAnimator valueAtor = ValueAnimator.ofInt(0, 1);
        // A full bar takes 5000 ms, so a share of 40 animates for 40 / 100 * 5000 = 2000 ms; a
        // share of 0 gives a zero-length animation.
        valueAtor.setDuration((int) (progressPercent / 100 * 5000));
        valueAtor.setInterpolator(new LinearInterpolator());
        valueAtor.start();
        valueAtor.addUpdateListener(new BalloonAnimationUpdateListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    /**
     * Only the user token is sent; the ChannelListCallback gets this activity so the response can
     * reach it.
     */
    private void loadChannels() {
        String route = apiClient.getUrl("getIncreaseLimitChannel");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        apiClient.post(route, params,
                new ChannelListCallback(EnhanceCreditActivity.this));
    }

    /**
     * Expects channelList to have been set; the container is cleared first so reloading on every
     * start does not stack duplicate rows.
     */
    final void addChannelViews() {
        llAddContent.removeAllViews();
        LayoutInflater inflator = getLayoutInflater();
        for (ChannelEntity record : channelList) {
            // Inflated without a parent and then added, so the row is attached once and sized by
            // the container.
            View view = inflator.inflate(R.layout.enhancecredit_add_layout, null);
            llAddContent.addView(view);
            SimpleDraweeView ivIcon = view.findViewById(R.id.img_icon_enhancecredit_add);
            TextView tvName = view.findViewById(R.id.tv_channelname_enhancecredit_add);
            TextView tvDiscription = view.findViewById(R.id.tv_discrip_enhancecredit_add);
            RatingBar rb = view.findViewById(R.id.rb_level_enhancecreidt_add);
            TextView tvStatus = view.findViewById(R.id.tv_status_enhancecredit_add);
            // An empty icon address is skipped so the row keeps its placeholder image.
            if (BankCardValidator.isNotEmpty(record.getIconUrl())) {
                ivIcon.setImageURI(Uri.parse(record.getIconUrl()));
            }
            tvName.setText(record.getChannelName());
            tvDiscription.setText(Html.fromHtml(record.getDescription()));
            rb.setRating(record.getRecLevel());
            // Status codes outside "1" to "3" leave the layout's default status text.
            if ("1".equalsIgnoreCase(record.getChannelStatus())) {
                tvStatus.setText("可提升");
            } else if ("2".equalsIgnoreCase(record.getChannelStatus())) {
                tvStatus.setText("已提升");
            } else if ("3".equalsIgnoreCase(record.getChannelStatus())) {
                tvStatus.setText("即将开通");
            }
            Integer statusColor = statusColors.get(record.getChannelStatus());
            if (statusColor != null) {
                tvStatus.setTextColor(statusColor);
            }
            // Only channels that are open ("1") and not yet used get a click handler; raised or
            // upcoming rows stay inert.
            if (!record.isUsedStatus() && "1".equalsIgnoreCase(record.getChannelStatus())) {
                view.setOnClickListener(new EnhanceChannelClickListener(this,
                        record));
            }
        }

    }

    /**
     * 根据页面跳转的格式判断页面跳转的方法
     */
    void handleNavigation(String pageNav) {
        // Page keys are compared ignoring case; a key matching no branch does nothing.
        if ("home".equalsIgnoreCase(pageNav)) {
            EnhanceCreditActivity.this.finish();
        } else if ("housingFund".equalsIgnoreCase(pageNav)) {
            navIntent = new Intent(EnhanceCreditActivity.this, PromotionCreditActivity.class);
            navIntent.putExtra("toSocailSecur", false);
            navIntent.putExtra("showWhichPage", 1);
            // Limits are read fresh from userInfo and sent only when award data exists; the
            // promotion screen then gets just the mode flags.
            if (userInfo.getAwardCredit() != null) {
                navIntent.putExtra("increaseLimit", userInfo.getAwardCredit().getIncreaseLimit());
                navIntent.putExtra("totalLimit", userInfo.getAwardCredit().getTotalLimit());
            }
            navIntent.putExtra("IncreaseMode", true);
            startActivity(navIntent);
        } else if ("socialSecurity".equalsIgnoreCase(pageNav)) {
            navIntent = new Intent(EnhanceCreditActivity.this, PromotionCreditActivity.class);
            // Same intent as the housing-fund branch except this flag, which is the only thing
            // telling the two raise modes apart.
            navIntent.putExtra("toSocailSecur", true);
            navIntent.putExtra("showWhichPage", 1);
            if (userInfo.getAwardCredit() != null) {
                navIntent.putExtra("increaseLimit", userInfo.getAwardCredit().getIncreaseLimit());
                navIntent.putExtra("totalLimit", userInfo.getAwardCredit().getTotalLimit());
            }
            navIntent.putExtra("IncreaseMode", true);
            startActivity(navIntent);
        } else if ("credit".equalsIgnoreCase(pageNav)) {
            checkAuthStatus();
        } else if ("JDTBPage".equalsIgnoreCase(pageNav)) {//如果是淘宝或者是京东，打开授权页面
            navIntent = new Intent(EnhanceCreditActivity.this, AccountAuthActivity.class);
            startActivity(navIntent);
        }
    }

    /**
     * 验证用户授权状态
     */
    private void checkAuthStatus() {
        // With identity data already known the user is routed at once; otherwise the progress is
        // fetched from the server first.
        if (applyProgressInfo != null && applyProgressInfo.getIdentityInfo() != null) {
            routeByAuthStatus();
        } else {
            requestInitAmount();
        }
    }


    /**
     * Expects mobile and credit-verify entries to be present whenever identity info is, since
     * their statuses are read without null checks.
     */
    final void routeByAuthStatus() {
        if (applyProgressInfo != null && applyProgressInfo.getIdentityInfo() != null) {
            // Status "3" marks a finished step; only when identity, mobile and credit checks are
            // all "3" is the credit requested.
            if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) &&
                    "3".equals(applyProgressInfo.getMobileAuth().getAuthStatus()) &&
                    "3".equals(applyProgressInfo.getCreditVerify().getAuthStatus())) {// 获取额度
                requestCredit();
            } else if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) && !"3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())) {
                // 无手机授权
                openApplyCredit(3002);
            } else if ("3".equals(applyProgressInfo.getIdentityInfo().getAuthStatus()) && "3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())
                    && !"3".equals(applyProgressInfo.getCreditVerify().getAuthStatus())) {
                openApplyCredit(3003);
            } else {
                // Reached when identity is not "3", whatever the other two statuses are, so the
                // user starts the apply flow at its first step.
                openApplyCredit(3001);
            }
        } else {
            openApplyCredit(3001);
        }
    }

    /**
     * 根据认证状态打开申请额度的页面，申请额度
     */
    private void openApplyCredit(int nextStep) {
        // The step code is passed through as the "TYPE" extra; codes other than 3001 to 3003 open
        // nothing.
        switch (nextStep) {
            case 3001:
                navIntent = new Intent(EnhanceCreditActivity.this, ApplyCreditLimitActivity.class);
                navIntent.putExtra("TYPE", 3001);
                startActivity(navIntent);
                break;
            case 3002:
                navIntent = new Intent(EnhanceCreditActivity.this, ApplyCreditLimitActivity.class);
                navIntent.putExtra("TYPE", 3002);
                startActivity(navIntent);
                break;
            case 3003:
                navIntent = new Intent(EnhanceCreditActivity.this, ApplyCreditLimitActivity.class);
                navIntent.putExtra("TYPE", 3003);
                startActivity(navIntent);
                break;
            default:
                break;
        }
    }


    /**
     * 请求获取额度
     */
    public void requestCredit() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        // Decision kind 1 is sent with an empty card number; loading is made non-cancelable so the
        // user cannot dismiss it mid-request.
        params.put("decisionKind", 1);
        params.put("creditCardNo", "");
        apiClient.setLoadingCancelable(false);
        String route = apiClient.getUrl("getcredit");
        apiClient.post(route, params, new EnhanceCreditLimitCallback(this));
    }

    /**
     * 获取授权状态的接口
     */
    private void requestInitAmount() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", userInfo.getToken());
        String route = apiClient.getUrl("initAmount");
        // The EnhanceApplyProgressCallback gets this activity, so the response can reach it
        // through setApplyProgress.
        apiClient.post(route, params, new EnhanceApplyProgressCallback(this));
    }

    void setApplyProgress(ApplyProgressInfo result) {
        // Updates the inherited applyProgressInfo object in place instead of replacing the
        // reference, so it must already be non-null.
        applyProgressInfo.setApplyProgressInfo(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is created in initData, so the null check covers a screen destroyed before
        // that ran.
        if (apiClient != null) {
            apiClient.cancel();
        }
    }
}
