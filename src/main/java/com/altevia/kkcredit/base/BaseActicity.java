/*
 * Base Activity whose subclasses call init to store themselves, load the UserInfo and
 * ApplyProgressInfo instances, register with App and run the initData, initViews and initListeners
 * hooks in that order. setupTitleBar wires the layout's title bar. Both info objects are saved to
 * the state Bundle and copied back on re-creation. Resume and pause are reported to the Umeng
 * analytics agent, and onCreate starts the push agent.
 */
package com.altevia.kkcredit.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.App;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.UserInfo;

/**
 * 基类页面
 */
public class BaseActicity extends Activity {
    /**
     * Re-read from UserInfo.getInstance() in init, onResume and re-creation, and saved under the
     * key "UserInfo".
     */
    public UserInfo userInfo;
    protected ApplyProgressInfo applyProgressInfo;

    protected RelativeLayout backLayout;
    protected TextView titleText;
    /**
     * Set only by init; onDestroy passes it to App.removeActivity, so it matches what init
     * registered only if init was called.
     */
    private Activity activity;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null Bundle means the activity is being re-created; the instances must be fetched
        // first because restoreState writes into them.
        if (savedInstanceState != null) {
            userInfo = UserInfo.getInstance();
            applyProgressInfo = ApplyProgressInfo.getInstance();
            restoreState(savedInstanceState); // 异常退出，恢复数据
            LogUtils.log(getClass(),"dev BaseFragmentActivity数据"+userInfo.getUserName());
        }
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    // 获取状态栏高度
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, which leaves
        // the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    protected void setupTitleBar(android.view.View.OnClickListener onClickListener, String titleStr) {
        backLayout = (RelativeLayout) findViewById(R.id.titlebar_rl_back);
        titleText = (TextView) findViewById(R.id.titlebar_txt_title);

        //设置状态栏为半透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            LinearLayout paddingTop = (LinearLayout)findViewById(R.id.titlebar_ll_paddingTop);
            paddingTop.setVisibility(View.VISIBLE);
            LogUtils.log(getClass(), "" + getStatusBarHeight());
            LinearLayout.LayoutParams vlp = (LinearLayout.LayoutParams) paddingTop.getLayoutParams();
            vlp.height = getStatusBarHeight() ;
            paddingTop.setLayoutParams(vlp);
        }

        // A null listener makes the back area finish this activity, which is what setTitleText
        // relies on.
        if (onClickListener == null) {
            onClickListener = new BaseActicityFinishListener(this);
        }
        if (backLayout != null){
            backLayout.setOnClickListener(onClickListener);
        }
        if (titleText != null){
            titleText.setText(titleStr);
        }

    }


    protected void setTitleText(String titleStr) {
        setupTitleBar(null, titleStr);
    }


    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化视图
     */
    protected void initViews() {
    }

    /**
     * 初始化监听器
     */
    protected void initListeners() {
    }

    /**
     * Subclasses call this themselves; the hooks run after the info fields are loaded, so they can
     * read userInfo and applyProgressInfo.
     */
    protected void init(Activity activity){
        this.activity = activity;
        this.intent = this.activity.getIntent();
        this.userInfo = UserInfo.getInstance();
        applyProgressInfo = ApplyProgressInfo.getInstance();
        App.getInstance().addActivity(this.activity);
        initData();
        initViews();
        initListeners();
    }

    /**
     * 显示提示信息
     * @param msg 提示信息
     */
    public void showMessage(String msg){
        ToastUtils.showMessage(this, msg);
    }

    protected void showDialog(String msg){
        ToastUtils.showDialog(this, msg, null, null, "确定", null);
    }

    protected void hideBackButton(){
        // Looks the view up itself, so it works even when setupTitleBar was never called.
        backLayout = (RelativeLayout) findViewById(R.id.titlebar_rl_back);
        if (backLayout != null){
            backLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this.activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetched on every resume, so the fields hold what getInstance returns now rather than
        // the object captured in init.
        userInfo = UserInfo.getInstance();
        applyProgressInfo = ApplyProgressInfo.getInstance();

        MobclickAgent.onResume(this);//- 友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//- 友盟统计
    }

    /**
     * 销毁前调用
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Both go in as Serializable under fixed keys that restoreState reads back.
        savedInstanceState.putSerializable("UserInfo", userInfo);

        savedInstanceState.putSerializable("ApplyProgressInfo",applyProgressInfo);
    }

    /**
     * 恢复保存的数据
     */
    private void restoreState(Bundle savedInstanceState) {
        UserInfo userInf = null;
        ApplyProgressInfo applyProgressInf = null;

        // Saved objects are copied into the current instances through their setters, and a missing
        // key leaves an instance unchanged.
        if (savedInstanceState != null) {
            userInf = (UserInfo) savedInstanceState.getSerializable("UserInfo");
            applyProgressInf = (ApplyProgressInfo)savedInstanceState.getSerializable("ApplyProgressInfo");
        }
        if (userInf != null) {
            userInfo.setUserInfo(userInf);
        }
        if(applyProgressInf != null){
            applyProgressInfo.setApplyProgressInfo(applyProgressInf);
        }

    }

}
