/*
 * Hosts a three-step credit-limit application: personal information (type 3001), phone carrier
 * authentication (3002) and credit activation (3003), one fragment at a time in a single
 * container. initData picks the first step from the intent's TYPE extra and the status strings in
 * the shared ApplyProgressInfo, then calls switchFragment, which replaces the container's content,
 * records currentFragment and currentType, and marks the active tab. Tab clicks read the statuses
 * again and refuse the later steps until the earlier ones are done. Status "1" means not
 * authenticated, "2" under review, "3" succeeded and "4" failed, and these strings are compared
 * literally everywhere. handleBack and onKeyDown use currentType to step back inside a tab or to
 * close the screen.
 */
package com.altevia.kkcredit.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.applycreditlimit.CreditActivationFragment;
import com.altevia.kkcredit.applycreditlimit.CreditChooseFragment;
import com.altevia.kkcredit.applycreditlimit.PhoneAuthFailFragment;
import com.altevia.kkcredit.applycreditlimit.PhoneAuthFragment;
import com.altevia.kkcredit.applycreditlimit.PhoneAuthSuccessFragment;
import com.altevia.kkcredit.applycreditlimit.PhoneAuthWaitFragment;
import com.altevia.kkcredit.applycreditlimit.PhoneCodeFragment;
import com.altevia.kkcredit.applycreditlimit.UserInfoFragment;
import com.altevia.kkcredit.base.BaseFragmentActivity;
import com.altevia.kkcredit.entities.AmountInitInfo;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.NormalResponseInfo;
import com.altevia.kkcredit.entities.PhoneAuthInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.http.Callback;
import com.altevia.kkcredit.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/** Description 申请额度引导页*/
public class ApplyCreditLimitActivity extends BaseFragmentActivity 
                     implements OnClickListener, PhoneCodeFragment.AuthInfoListener{

    @Bind(R.id.applyCreditLimit_tab_userInfo) RelativeLayout TabUserInfo;               //实名认证
    @Bind(R.id.applyCreditLimit_tab_mobilePhoneAuthentication) RelativeLayout TabMobilePhoneAuthentication; //手机运营商认证
    @Bind(R.id.applyCreditLimit_tab_CreditActivation) RelativeLayout TabCreditActivation;          //激活信用卡
    /**
     * The three tab-selection markers; updateTabImages keeps only the marker of the active tab
     * visible.
     */
    @Bind(R.id.applyCreditLimit_img_userinfo) ImageView ImgUserinfo;
    @Bind(R.id.applyCreditLimit_img_mobilePhone) ImageView ImgMobilePhone;
    @Bind(R.id.applyCreditLimit_img_credit)  ImageView ImgCredit;
    /**
     * The three per-step status badges, shown or hidden with a waiting or done icon by
     * refreshAuthStatus.
     */
    @Bind(R.id.applyCreditLimit_img_userInfoAuth) ImageView ImgUserInfoAuth;
    @Bind(R.id.applyCreditLimit_img_mobilePhoneAuth) ImageView ImgMobilePhoneAuth;
    @Bind(R.id.applyCreditLimit_img_creditAuth) ImageView ImgCreditAuth;
    @Bind(R.id.titlebar_rl_back)
    RelativeLayout titlebarRlBack;

    /**
     * Shared instance from ApplyProgressInfo.getInstance(); it may be null or lack sub-objects, so
     * every read here checks that first.
     */
    protected ApplyProgressInfo progressInfo;
    private Intent launchIntent;
    private Activity activity;
    //当前页签: 3001个人信息, 3002手机认证, 3003信用激活
    private int currentType;
    private UserInfoFragment userInfoFragment;
    /**
     * Declared as Fragment because the phone tab can hold any of several fragment classes,
     * depending on mobileStatus.
     */
    private Fragment phoneFragment;
    private Fragment creditFragment;

    //当前Fragment
    private Fragment currentFragment;
    /**
     * Created in initData; onDestroy cancels its pending requests.
     */
    private ApiClient apiClient;
    //用于接收验证包的数据
    private byte[] verificationBytes;

    //验证包转成Base64数据
    private String encodedPackage;
    /**
     * Only assigned when the launch intent carries a verification package.
     */
    private SharedPreferences preferences;

    //各模块认证状态
    private String identityStatus = "1";
    /**
     * These "1" defaults stay in force whenever progressInfo lacks data, so the steps then count
     * as not authenticated.
     */
    private String mobileStatus = "1";
    private String creditStatus = "1";
    /**
     * These three are filled together by onAuthInfo, and buildPhoneBundle uses them only when none
     * of them is null.
     */
    private String phoneNumber = null ;
    private String password = null;
    private PhoneAuthInfo phoneAuthInfo = null;
    private WindowManager windowManager;
    /**
     * Set in initData from the default display width and copied into GlobalState.screenWidth.
     */
    private int screenWidth = 0;
    //定义广播接收者，用于结束当前activity
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        // Closes this screen when the broadcast action is "finishApplyCreditLimitActivity"; the
        // receiver is registered in initData and unregistered in onDestroy.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("finishApplyCreditLimitActivity"))  finish();
        }
    };

    //建立广播过滤器
    IntentFilter intentFilter = new IntentFilter();

    /**
     * setContentView must come before ButterKnife.bind, which looks up the views of that layout.
     * activity is kept so that anonymous listeners and callbacks can reach this screen, where
     * "this" would name the callback.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window so that the focused input field stays visible when the soft
        // keyboard opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.applycreditlimit_activity_layout);
        activity = this;
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override protected void initData() {
        super.initData();
        launchIntent = getIntent();
        apiClient = new ApiClient(this);
        progressInfo = ApplyProgressInfo.getInstance();
        // TYPE defaults to 0 when the extra is absent, and 0 falls through to the personal
        // information step in the else branch.
        currentType = launchIntent.getIntExtra("TYPE", 0);
        if (currentType != 0) {
            // Only the mobile and credit statuses are read here; identityStatus keeps its default
            // until refreshAuthStatus runs.
            if (progressInfo != null && progressInfo.getMobileAuth() != null
                    && progressInfo.getCreditVerify() != null) {
                mobileStatus = progressInfo.getMobileAuth().getAuthStatus();
                creditStatus = progressInfo.getCreditVerify().getAuthStatus();
            }
            if (currentType == 3001) {
                // Stores the verification package as Base64 text in the "livenessPackage"
                // preferences, keyed by the current user's ID. Mode 0 is MODE_PRIVATE, and NO_WRAP
                // keeps the stored string free of line breaks.
                verificationBytes = getIntent().getByteArrayExtra("verificationPackage");
                if (verificationBytes != null) {
                    encodedPackage = Base64.encodeToString(verificationBytes, Base64.NO_WRAP);
                    preferences = getSharedPreferences("livenessPackage", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(userInfo.getUserId(), encodedPackage);
                    // commit writes synchronously, so the package is on disk before the fragment
                    // is shown.
                    editor.commit();
                }
                currentFragment = userInfoFragment = new UserInfoFragment();
            } else if (currentType == 3002) {
                // Chooses the phone fragment from mobileStatus. For example, "2" gives
                // PhoneAuthWaitFragment and "4" gives PhoneAuthFailFragment, while "1" or any
                // unknown value gives PhoneCodeFragment if GlobalState.authenticated is set and
                // PhoneAuthFragment if not. Unlike onClick, no phone bundle is attached here.
                if ("1".equals(mobileStatus)) {
                    if (GlobalState.authenticated) {
                        phoneFragment = new PhoneCodeFragment();
                    } else {
                        phoneFragment = new PhoneAuthFragment();
                    }
                } else if ("2".equals(mobileStatus)) {
                    phoneFragment = new PhoneAuthWaitFragment();
                } else if ("3".equals(mobileStatus)) {
                    phoneFragment = new PhoneAuthSuccessFragment();
                } else if ("4".equals(mobileStatus)) {//失败
                    LogUtils.log(getClass(), "xcqw 手机未实名1");
                    phoneFragment = new PhoneAuthFailFragment();
                } else {
                    if (GlobalState.authenticated) {
                        phoneFragment = new PhoneCodeFragment();
                    } else {
                        phoneFragment = new PhoneAuthFragment();
                    }
                }
                currentFragment = phoneFragment;
            } else if (currentType == 3003) {
                // The credit step always starts at CreditChooseFragment.
                currentFragment = creditFragment = new CreditChooseFragment();
            }
            switchFragment(currentFragment, currentType, null);
        } else {
            currentFragment = userInfoFragment = new UserInfoFragment();
            switchFragment(currentFragment, 3001, null);
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // The default display width is published through GlobalState.screenWidth for other code to
        // read.
        GlobalState.screenWidth = screenWidth;
        //注册广播过滤器
        intentFilter.addAction("finishApplyCreditLimitActivity");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override protected void initViews() {
        super.initViews();
        super.setTitleText("获取额度");
        // Badges are set once when the views initialise, and again whenever refreshAuthStatus is
        // called later.
        refreshAuthStatus();
    }

    @Override protected void initListeners() {
        super.initListeners();
        // The three tabs go through onClick, and the title-bar back button shares handleBack with
        // the hardware back key.
        TabUserInfo.setOnClickListener(this);
        TabMobilePhoneAuthentication.setOnClickListener(this);
        TabCreditActivation.setOnClickListener(this);
        titlebarRlBack.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                handleBack();
            }
        });
    }

    /**
     * Each click builds a new fragment instance. The mobile and credit statuses are read again
     * first, but identityStatus reflects only the last refreshAuthStatus call.
     */
    @Override public void onClick(View v) {
        Fragment fragment;
        Bundle bundle = null;
        if (progressInfo != null && progressInfo.getMobileAuth() != null
                && progressInfo.getCreditVerify() != null) {
            mobileStatus = progressInfo.getMobileAuth().getAuthStatus();
            creditStatus = progressInfo.getCreditVerify().getAuthStatus();
        }
        switch (v.getId()) {
            case R.id.applyCreditLimit_tab_userInfo:
                fragment = userInfoFragment = new UserInfoFragment();
                switchFragment(fragment, 3001, null);
                break;
            case R.id.applyCreditLimit_tab_mobilePhoneAuthentication:
                // The personal information status must be "3". With the default "1", for example,
                // the toast is shown and the current tab stays as it is.
                if (!"3".equals(identityStatus)) {
                    Toast.makeText(activity, "请先完成个人信息填写", Toast.LENGTH_LONG).show();
                    return;
                }
                if ("1".equals(mobileStatus)) {  //未认证
                    if (GlobalState.authenticated) {//认证过一次
                        // The bundle carries the phone number, password and PhoneAuthInfo last
                        // received by onAuthInfo; it is empty if any of them is missing.
                        bundle = buildPhoneBundle();
                        fragment = new PhoneCodeFragment();
                    } else {
                        fragment = new PhoneAuthFragment();
                    }
                } else if ("2".equals(mobileStatus))   fragment = new PhoneAuthWaitFragment();
                else if ("3".equals(mobileStatus)) fragment = new PhoneAuthSuccessFragment();
                else if ("4".equals(mobileStatus)) {  //失败
                    LogUtils.log(getClass(), "xcqw 手机未实名2");
                    fragment = new PhoneAuthFailFragment();
                } else {
                    if (GlobalState.authenticated) {//认证过一次
                        bundle = buildPhoneBundle();
                        fragment = new PhoneCodeFragment();
                    } else {
                        fragment = new PhoneAuthFragment();
                    }
                }
                switchFragment(fragment, 3002, bundle);

                break;
            case R.id.applyCreditLimit_tab_CreditActivation:
                if (!"3".equals(identityStatus)) {
                    Toast.makeText(activity, "请先完成个人信息填写", Toast.LENGTH_LONG).show();
                    return;
                }
                //手机认证状态须为成功或者审核中
                if (!"3".equals(mobileStatus) && !"2".equals(mobileStatus)) {
                    Toast.makeText(activity, "请先完成手机认证填写", Toast.LENGTH_LONG).show();
                    return;
                }
                fragment = creditFragment = new CreditChooseFragment();
                switchFragment(fragment, 3003, null);
                break;
        }
    }

    /**
     * replace removes whatever fragment the container holds and tags the new one with its simple
     * class name, and handleBack finds fragments by those tags. commitAllowingStateLoss lets the
     * switch happen even after the state has been saved, but the change can then be lost when the
     * screen is restored.
     */
    public void switchFragment(Fragment fragment, int type, Bundle bundle) {
        //有参数时才设置给Fragment
        if (bundle != null) fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 取代的时候，如果已经在容器中添加了Fragment就先删掉这个Fragment
        transaction.replace(R.id.applyCreditLimit_fragment_container, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
        // This also updates currentType, which onKeyDown and handleBack read to decide how back
        // behaves.
        updateTabImages(type);
    }

    // update the tab icons when switch tab
    private void updateTabImages(int type){
        // A type other than 3001 to 3003 leaves the markers unchanged, but currentType is still
        // overwritten.
        if (type == 3001) {
            ImgUserinfo.setVisibility(View.VISIBLE);
            ImgMobilePhone.setVisibility(View.GONE);
            ImgCredit.setVisibility(View.GONE);
        } else if (type == 3002) {
            ImgUserinfo.setVisibility(View.GONE);
            ImgMobilePhone.setVisibility(View.VISIBLE);
            ImgCredit.setVisibility(View.GONE);
        } else if (type == 3003) {
            ImgUserinfo.setVisibility(View.GONE);
            ImgMobilePhone.setVisibility(View.GONE);
            ImgCredit.setVisibility(View.VISIBLE);
        }
        currentType = type;
    }

    /**
     * handle back event when press "Back Button" on the phone
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // on the phone or credit tab, handle the back key here
        boolean processed = false;
        // Back is handled here only on the phone and credit tabs. For example, on 3001 it reaches
        // super.onKeyDown, and processed reports the superclass result.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (3002 == currentType || 3003 == currentType)) {
            handleBack();
            processed = true;
        }
        // otherwise let the superclass handle the key event
        if (!processed)   processed = super.onKeyDown(keyCode, event);
        return processed;
    }

    /**
     * handle back event
     */
    final void handleBack() {
        getSupportFragmentManager().beginTransaction();
        // On the phone tab, backing out of a visible PhoneCodeFragment returns to
        // PhoneAuthFragment, reusing the tagged instance if the manager still has one. It also
        // clears the GlobalState phone values, so a later phone tab click with status "1" shows
        // PhoneAuthFragment again. In any other phone state, back closes the screen.
        if (currentType == 3002) {
            Fragment phoneCodeFragment = getSupportFragmentManager().findFragmentByTag(PhoneCodeFragment.class.getSimpleName());
            if (phoneCodeFragment != null && phoneCodeFragment.isVisible()) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhoneAuthFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new PhoneAuthFragment();
                }
                switchFragment(fragment, 3002, null);
                GlobalState.authenticated = false;
                GlobalState.carrierPhoneNo = "";
                GlobalState.carrierServicePwd = "";
                GlobalState.phoneAuthInfo = null;
            } else {
                finish();
            }
        } else if (currentType == 3003) {
            // These tags are plain strings that must match the simple class names of the bank card
            // and authorization fragments, because fragments are tagged that way in
            // switchFragment. When either one is visible, back returns to CreditActivationFragment
            // instead of closing the screen.
            Fragment bankCardAuthFragment = getSupportFragmentManager().findFragmentByTag("BankCardAuthFragment");
            Fragment creditAskAuthorizeFragment = getSupportFragmentManager().findFragmentByTag("CreditAskAuthorizeFragment");
            if ((bankCardAuthFragment != null && bankCardAuthFragment.isVisible())
                    || (creditAskAuthorizeFragment != null && creditAskAuthorizeFragment.isVisible())) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(CreditActivationFragment.class.getSimpleName());
                if (fragment == null) {
                    fragment = new CreditActivationFragment();
                }
                switchFragment(fragment, 3003, null);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /** Description 申请额度 */
    public void requestInitAmount() {
        Map<String, Object> params;
        params = new HashMap<>();
        params.put("token", userInfo.getToken());
        // Posts the user token to the "initAmount" endpoint. A false response status shows the
        // server message, and a true one opens AmountActivity. Transport failures go to onFailed,
        // which shows the error message.
        apiClient.post(apiClient.getUrl("initAmount"), params, new Callback<NormalResponseInfo<AmountInitInfo>>() {
            @Override public void onSucess(NormalResponseInfo<AmountInitInfo> normalResponseInfo) {
                if(!normalResponseInfo.getStatus()) Toast.makeText(activity, normalResponseInfo.getMessage(), Toast.LENGTH_LONG).show();
                else {
                    Intent intent = new Intent();
                    intent.setClass(activity, AmountActivity.class);
                    activity.startActivity(intent);
                }
             }

            @Override public void onFailed(int errorType, int errorCode, String errorMessage) {
                showMessage(errorMessage); }
        });
    }

    /** Description: 更新各个模块认证状态*/
    public void refreshAuthStatus() {
        // The three statuses are taken only when all three sub-objects are present; otherwise the
        // previous values stay.
        if (progressInfo != null) {
            if (progressInfo.getIdentityInfo() != null && progressInfo.getMobileAuth() != null
                    && progressInfo.getCreditVerify() != null) {
                identityStatus = progressInfo.getIdentityInfo().getAuthStatus();//个人信息认证状态
                mobileStatus = progressInfo.getMobileAuth().getAuthStatus();//手机运营商认证状态
                creditStatus = progressInfo.getCreditVerify().getAuthStatus();
            }
        }
        //个人信息状态
        if ("3".equals(identityStatus)) {
            ImgUserInfoAuth.setVisibility(View.VISIBLE);
            ImgUserInfoAuth.setImageResource(R.mipmap.ok_white);
        } else {
            ImgUserInfoAuth.setVisibility(View.GONE);
        }
        //手机状态
        if ("2".equals(mobileStatus) || "4".equals(mobileStatus)) {
            ImgMobilePhoneAuth.setVisibility(View.VISIBLE);
            ImgMobilePhoneAuth.setImageResource(R.mipmap.waiting);
        } else if ("3".equals(mobileStatus)) {
            ImgMobilePhoneAuth.setVisibility(View.VISIBLE);
            ImgMobilePhoneAuth.setImageResource(R.mipmap.ok_white);
        } else {
            ImgMobilePhoneAuth.setVisibility(View.GONE);
        }
        //信用认证状态
        if ("2".equals(creditStatus)) {
            ImgCreditAuth.setVisibility(View.VISIBLE);
            ImgCreditAuth.setImageResource(R.mipmap.waiting);
        } else if("3".equals(creditStatus)) {
            ImgCreditAuth.setVisibility(View.VISIBLE);
            ImgCreditAuth.setImageResource(R.mipmap.ok_white);
        } else {
            ImgCreditAuth.setVisibility(View.GONE);
        }
    }

    /** Description: 销毁数据 */
    @Override protected void onDestroy() {
        // Views are released, the receiver registered in initData is removed, and pending requests
        // are cancelled. apiClient is checked because it is only created in initData.
        super.onDestroy();
        ButterKnife.unbind(this);
        unregisterReceiver(finishReceiver);
        if (apiClient != null) apiClient.cancelAll();
    }

    @Override public void onAuthInfo(PhoneAuthInfo authInfo, String phoneNum, String password) {
        // A callback with any null argument is ignored, so the earlier phone details stay in place
        // for buildPhoneBundle.
        if (authInfo != null && phoneNum != null && password != null) {
            this.phoneNumber = phoneNum;
            this.password = password;
            phoneAuthInfo = authInfo;
        }
    }

    public Bundle buildPhoneBundle() {
        // A non-null bundle is always returned, so switchFragment attaches arguments even when the
        // bundle is empty. The keys are "phoneNum", "pwd" and "phoneAuthInfo".
        Bundle bundle = new Bundle();
        if (phoneNumber != null && password != null && phoneAuthInfo != null) {
            bundle.putString("phoneNum", phoneNumber);
            bundle.putString("pwd", password);
            bundle.putSerializable("phoneAuthInfo", phoneAuthInfo);
        }
        return bundle;
    }
}
