/*
 * Shows a fixed sequence of introduction images in a view pager, one inflated page per drawable
 * resource id. A close button is visible only on the last page. Tapping it calls gotoLogin, which
 * points the intent given at construction at LoginActivity, starts it and finishes the hosting
 * activity.
 */
package com.altevia.kkcredit.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.login.LoginActivity;

/**
 * 引导界面适配器
 */
public class IntroducePagerAdapter extends PagerAdapter {

    private Context context;
    private int[] imageResources;
    /**
     * Any extras the caller put on this intent reach the login screen, since gotoLogin changes
     * only its target class.
     */
    private Intent loginIntent;

    public IntroducePagerAdapter(Context context, int[] imageResources, Intent intent) {
        this.context = context;
        this.imageResources = imageResources;
        this.loginIntent = intent;
    }

    @Override
    public int getCount() {
        return imageResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.introduce_activity_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.introduce_img);
        imageView.setImageResource(imageResources[position]);
        // With 4 images only position 3 shows the close button; positions 0 to 2 hide it.
        if (position == imageResources.length - 1) {
            view.findViewById(R.id.intr_btn_close).setVisibility(View.VISIBLE);
            view.findViewById(R.id.intr_btn_close).setOnClickListener(new IntroduceCloseListener(this));
        } else {
            view.findViewById(R.id.intr_btn_close).setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    /**
     * Requires the context to be an Activity; finishing it after starting login removes the
     * introduction from the back stack.
     */
    public void gotoLogin() {
        loginIntent.setClass(context, LoginActivity.class);
        context.startActivity(loginIntent);
        ((Activity) context).finish();
    }
}
