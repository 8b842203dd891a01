/*
 * Shows three intro images in a ViewPager, with three dot views marking the current page and a
 * skip button that opens the login screen. onCreate inflates the layout and binds the views before
 * calling super.init(this), so every bound field is set before any setup that starts there.
 * initData fills dotViews in page order, initViews attaches the adapter, and initListeners wires
 * the page listener and the skip button.
 */
package com.altevia.kkcredit.start;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.adapter.IntroducePagerAdapter;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BaseActicity implements View.OnClickListener {

    /**
     * Image resources handed to the pager adapter. There are three, matching the three dot views.
     */
    int[] imageIds = new int[]{R.mipmap.introduce_1, R.mipmap.introduce_2, R.mipmap.introduce_3};
    @Bind(R.id.iv_introduce)
    ImageView ivIntroduce;


    @Bind(R.id.intr_viewpager)
    ViewPager intrViewpager;
    @Bind(R.id.intr_view1)
    View intrView1;
    @Bind(R.id.intr_view2)
    View intrView2;
    @Bind(R.id.intr_view3)
    View intrView3;
    /**
     * Dot views indexed by page position, filled in order in initData.
     */
    private List<View> dotViews = new ArrayList<View>();

    @Bind(R.id.intr_skip)
    Button btSkip;
    @Bind(R.id.rl_viewpager_container)
    RelativeLayout rlViewpagerContainer;

    private ObjectAnimator dotAnimator;
    private ObjectAnimator skipAnimator;
    private ObjectAnimator pageAnimator;
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduce_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Hides the single image view and shows the pager container in its place.
        ivIntroduce.setVisibility(View.GONE);
        rlViewpagerContainer.setVisibility(View.VISIBLE);
        dotViews.add(intrView1);
        dotViews.add(intrView2);
        dotViews.add(intrView3);
    }

    @Override
    protected void initViews() {
        super.initViews();
        IntroducePagerAdapter adapter = new IntroducePagerAdapter(this, imageIds, getIntent());
        intrViewpager.setAdapter(adapter);

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        intrViewpager.setOnPageChangeListener(new IntroducePageListener(this));
        btSkip.setOnClickListener(this);
    }

    /**
     * Turns the old page's dot white and the new page's dot gray; a negative position skips that
     * side. For example, updateDots(-1, 0) only marks the first page. Positions must be below 3,
     * the size of dotViews.
     */
    void updateDots(int fromPosition, int toPosition) {
        if (fromPosition >= 0)
            dotViews.get(fromPosition).setBackgroundResource(R.drawable.bg_corner4_dot_white);
        if (toPosition >= 0)
            dotViews.get(toPosition).setBackgroundResource(R.drawable.bg_corner4_dot_gray);
    }

    @Override
    public void onClick(View v) {
        // Only btSkip is registered with this listener. Finishing the activity keeps back from
        // returning to the intro.
        Intent intent = new Intent();
        intent.setClass(IntroduceActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
