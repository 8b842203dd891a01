/*
 * Shows the user's credit score on a dial with a level label. onResume reads the score, clamps it
 * to at least 350, maps it to a dial angle with scoreToAngle and animates the dial's current
 * property toward that angle, longer for higher scores. An update listener gets this activity, and
 * updateLevelColor sets the level text and shifts the score color step by step through the colorG
 * and colorB fields. The button opens a gift page for the user's O2O path and is hidden when that
 * path is empty.
 */
package com.altevia.kkcredit.my;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;
import com.altevia.kkcredit.view.DashBoradViewModify;

/**
 * 信用分
 */
public class CreditScoreActivity extends BaseActicity implements View.OnClickListener {

    @Bind(R.id.tv_score) TextView tvScore;
    @Bind(R.id.dashBoradView) DashBoradViewModify dashBoradView;
    @Bind(R.id.tv_level) TextView tvLevel;
    @Bind(R.id.tv_time) TextView tvTime;
    @Bind(R.id.btn_open_credit_life) Button btnOpenCreditLife;

    /**
     * Whole-number score, at least 350 once onResume has set it.
     */
    int score ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.credit_score_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setupTitleBar(null, "卡卡信用分");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnOpenCreditLife.setOnClickListener(this);
    }

    /**
     * 信用分转换为度数
     */
    private float scoreToAngle(float point) {
        // Piecewise linear map with its own base and slope per band. Example: 600 falls in
        // 550–650, giving 90 + 50 * 50 / 110 ≈ 112.7; 350 or less gives 0, and above 750 the angle
        // grows only 2 degrees per 1000 points from 216, so 800 gives 216.1.
        float angle;//度数
        if (point <= 350) {
            angle = 0;
        } else if (point > 350 && point <= 500) {
            angle = (point - 350) * 40 / 155;
        } else if (point > 500 && point <= 550) {
            angle = 40 + (point - 500) * 50 / 53;
        } else if (point > 550 && point <= 650) {
            angle = 90 + (point - 550) * 50 / 110;
        } else if (point > 650 && point <= 700) {
            angle = 140 + (point - 650) * 50 / 65;
        } else if (point > 700 && point <= 750) {
            angle = 190 + (point - 700) * 40 / 80;
        } else {
            angle = 216 + (point - 750) * 2 / 1000;
        }
        return angle;
    }

    /**
     * 显示信用等级
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With no user info or an empty score the screen closes at once instead of drawing.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getCreditScore())) {
            finish();
        } else {
            //评估时间
            tvTime.setText(userInfo.getAppraisalTime() == null ? "" : "评估时间："+userInfo.getAppraisalTime());

            if(TextUtils.isEmpty(userInfo.getO2oUrl()))
            {
                btnOpenCreditLife.setVisibility(View.INVISIBLE);
            }
            else
            {
                btnOpenCreditLife.setVisibility(View.VISIBLE);
            }
            //设置分数
            try {
                // A decimal score such as "612.6" throws here and is rounded to 613 below; a
                // non-numeric string makes parseDouble throw as well.
                score = Integer.parseInt(userInfo.getCreditScore());

            } catch (NumberFormatException e) {//防止分数可能为小数
                score = (int) Math.round(Double.parseDouble(userInfo.getCreditScore()));
            }
            // Clamping keeps the animation duration non-negative and the target angle at 0 or
            // more.
            score = score < 350 ? 350 : score;

            ValueAnimator animator = ObjectAnimator.ofFloat(dashBoradView, "current", scoreToAngle(score));
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            // 8 ms per point above 350, e.g. a score of 600 animates for 2000 ms and 350 for 0 ms.
            animator.setDuration(8 * (score - 350));
            animator.start();

            animator.addUpdateListener(new CreditScoreAnimatorListener(this));
        }
    }

    /**
     * Green and blue parts of the score color, starting at 216 and 0; they grow with each call in
     * the upper bands and nothing in this class resets them, so a later onResume continues from
     * their last values.
     */
    int colorG = 216;
    int colorB = 0;

    /**
     * 根据当前值更新信用等级文字和分数颜色
     */
    void updateLevelColor(float rotation) {
        // Separate ifs, but the ranges meet without overlap, so each rotation value matches
        // exactly one band; the thresholds are in score units, not degrees.
        if (rotation < 500) {
            tvLevel.setText("信用较差");
            tvScore.setTextColor(Color.rgb(0xff, colorG, colorB));
        }
        if (rotation >= 500 && rotation < 550) {
            tvLevel.setText("信用一般");
            if (colorG <= 0xfc)
                tvScore.setTextColor(Color.rgb(0xff, colorG, colorB));
            colorG++;
        }
        if (rotation >= 550 && rotation < 650) {
            tvLevel.setText("信用良好");
            // In this band colorB rises by 2 per call, so from 0 the color is set for 56 calls (up
            // to 110) and then stays; colorG is capped at 0xfe inside the color itself.
            if (colorB <= 0x6e) {
                if (colorG < 0xfe)//防止超过16进制表示的最大值
                    tvScore.setTextColor(Color.rgb(0xf9, colorG, colorB));
                else
                    tvScore.setTextColor(Color.rgb(0xf9, 0xfe, colorB));
                colorG++;
            }
            colorB += 2;
        }
        if (rotation >= 650 && rotation < 700) {
            tvLevel.setText("信用优秀");
            if (colorB <= 0xae) {
                if (colorG < 0xff)//防止超过16进制表示的最大值
                    tvScore.setTextColor(Color.rgb(0xfc, colorG, colorB));
                else
                    tvScore.setTextColor(Color.rgb(0xfc, 0xff, colorB));
                colorG++;
            }
            colorB += 3;
        }
        // Top band: colorB rises by 5 per call and color updates stop once it passes 255.
        if (rotation >= 700) {
            tvLevel.setText("信用极好");

            if (colorB <= 0xff) {
                if (colorG <= 0xff)//防止超过16进制表示的最大值
                    tvScore.setTextColor(Color.rgb(0xff, colorG, colorB));
                else
                    tvScore.setTextColor(Color.rgb(0xff, 0xff, colorB));
                colorG++;
            }
            colorB += 5;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id)
        {
            case R.id.btn_open_credit_life:
                // Opens the gift page with the user's O2O path appended after the fixed base
                // address and its '#' fragment marker.
                Intent intent = new Intent(this,KKcreditGiftsActivity.class);
                intent.putExtra("url","http://www.service.example/#"+userInfo.getO2oUrl());
                startActivity(intent);
                break;
        }
    }
}
