/*
 * Shows the credit result page and, when its check button is pressed, swaps the success panel for
 * a waiting panel with running animations. initData enables the button only when the mobile auth
 * status is "3" and loads the two view animations with a linear interpolator; onClick starts them
 * and posts MSG_ANIMATION_DONE to a CreditResultHandler three seconds later. stopAnimation halts
 * what startAnimation began.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;

/**
 * Description:成功获得信用额度结果页
 */
public class CreditResultFragment extends BaseFragment
        implements View.OnClickListener{

    @Bind(R.id.iv_run_tu)
    ImageView ivRunTu;
    @Bind(R.id.moon)
    ImageView moon;
    @Bind(R.id.sun)
    ImageView sun;
    @Bind(R.id.sky)
    RelativeLayout sky;
    @Bind(R.id.ll_success)
    LinearLayout llSuccess;
    @Bind(R.id.rl_wait)
    RelativeLayout rlWait;
    private AnimationDrawable runAnimation;
    private Animation skyAnim, sunMoonAnim;
    @Bind(R.id.creditActivationResult_btn_check)
    Button BtnCheck;
    Activity activity;
    static final int MSG_ANIMATION_DONE = 1;
    /**
     * The handler is given this fragment and receives MSG_ANIMATION_DONE from onClick.
     */
    private Handler handler = new CreditResultHandler(this);


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.credit_activation_result_layout,null);
        ButterKnife.bind(CreditResultFragment.this,view);
        super.init(getActivity(),view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();

        // Any mobile-auth status other than "3", null included, leaves the button disabled with
        // the gray background.
        if(!"3".equals(applyProgressInfo.getMobileAuth().getAuthStatus())){
            BtnCheck.setEnabled(false);
            BtnCheck.setBackgroundResource(R.drawable.as_bg_corner3_gray);
        }else{
            BtnCheck.setEnabled(true);
            BtnCheck.setBackgroundResource(R.drawable.btn_green_selector);
        }


        skyAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.animation_sky);
        sunMoonAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.animation_moon);
        // A linear interpolator gives the sky and sun/moon motion a constant speed instead of the
        // default easing.
        LinearInterpolator lin = new LinearInterpolator();
        skyAnim.setInterpolator(lin);
        sunMoonAnim.setInterpolator(lin);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        BtnCheck.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.creditActivationResult_btn_check:
                llSuccess.setVisibility(View.GONE);
                rlWait.setVisibility(View.VISIBLE);
                startAnimation();
                // 3000L is in milliseconds, so the message arrives three seconds after the click.
                handler.sendEmptyMessageDelayed(MSG_ANIMATION_DONE,
                        3000L);
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(CreditResultFragment.this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(CreditResultFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void startAnimation() {
        ivRunTu.setImageResource(R.drawable.animation_run_kkt_1);
        // The drawable set just before must be an animation-list for this cast to succeed; sun and
        // moon share one Animation object, so cancelling it stops both.
        runAnimation = (AnimationDrawable) ivRunTu.getDrawable();
        runAnimation.start();
        sky.startAnimation(skyAnim);
        sun.startAnimation(sunMoonAnim);
        moon.startAnimation(sunMoonAnim);
    }

    final void stopAnimation() {
        // runAnimation is assigned only in startAnimation, so calling this before it leaves
        // runAnimation null.
        this.runAnimation.stop();//停止动画
        this.skyAnim.cancel();
        this.sunMoonAnim.cancel();
    }
}
