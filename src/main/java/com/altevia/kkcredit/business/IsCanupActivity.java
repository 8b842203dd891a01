/*
 * Shows an animated waiting screen while the server decides whether the account named by the
 * "authWay" extra can raise the user's limit. initData keeps the launch intent, creates the client
 * and starts the frame animation. initViews then reads the way, labels the screen and posts the
 * matching request with the user id and the "NFToken" extra. The result string reaches
 * handleCanupResult, which opens the result screen and closes this one. initViews relies on
 * launchIntent and apiClient from initData, so initData must run first.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 是否能够提额
 */
public class IsCanupActivity extends BaseActicity {

    @Bind(R.id.iv_auth_way)
    ImageView ivAuthWay;

    @Bind(R.id.tv_auth_way)
    TextView tvAuthWay;

    @Bind(R.id.iv_animation)
    ImageView ivAnimation;

    /**
     * Only "jd" and "tb" trigger a request; any other value leaves the screen animating with no
     * request sent.
     */
    private String authWay;
    private Intent launchIntent;
    ApiClient apiClient;
    AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_is_canup);
        ButterKnife.bind(this);

        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("账号授权");
        launchIntent = getIntent();
        apiClient = new ApiClient(this);
        ivAnimation.setImageResource(R.drawable.animation_jdtb_canup);
        // The drawable set from the animation resource is cast to AnimationDrawable, so that
        // resource must be a frame animation.
        animationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
        animationDrawable.start();
    }

    @Override
    protected void initViews() {
        super.initViews();
        authWay = launchIntent.getStringExtra("authWay");
        if ("jd".equals(authWay)) {
            ivAuthWay.setBackgroundResource(R.mipmap.jd);
            tvAuthWay.setText("京东授权");
            requestJdCanup();
        } else if ("tb".equals(authWay)) {
            ivAuthWay.setBackgroundResource(R.mipmap.tb);
            tvAuthWay.setText("淘宝授权");
            requestTbCanup();
        }
    }

    private void requestJdCanup() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userInfo.getUserId());
        params.put("NFToken", launchIntent.getStringExtra("NFToken"));
        // The built-in loading indicator is turned off because the frame animation already shows
        // progress.
        apiClient.setShowLoading(false);
        String route = apiClient.getUrl("jd/canup");
        apiClient.post(route, params, new IsCanupCallback(this));
    }

    /**
     * Same as requestJdCanup except for the "tb/canup" route and IsCanupSecondCallback, so the two
     * results can be handled separately.
     */
    private void requestTbCanup() {
        UserInfo userInfo = UserInfo.getInstance();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", userInfo.getUserId());
        params.put("NFToken", launchIntent.getStringExtra("NFToken"));
        apiClient.setShowLoading(false);
        String route = apiClient.getUrl("tb/canup");
        apiClient.post(route, params, new IsCanupSecondCallback(this));
    }

    /**
     * "can" and "fail" both open the result screen with the matching flag and finish this one, so
     * Back does not return here; any other string leaves the screen as it is.
     */
    final void handleCanupResult(String canUp){
        if ("can".equals(canUp)) {
            Intent intent = new Intent(IsCanupActivity.this, AccountAuthResultActivity.class);
            intent.putExtra("isSuccess", true);
            startActivity(intent);
            finish();
        } else if ("fail".equals(canUp)) {
            Intent intent = new Intent(IsCanupActivity.this, AccountAuthResultActivity.class);
            intent.putExtra("isSuccess", false);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drawable is read again from the view and stopped so the frame animation does not
        // keep running after the screen is gone.
        animationDrawable = (AnimationDrawable) ivAnimation.getDrawable();
        animationDrawable.stop();
        if (apiClient != null) {
            apiClient.cancel();
        }
    }
}
