/*
 * Supplies home banner pages to a JazzyViewPager as a near-endless carousel: getCount reports
 * Integer.MAX_VALUE, and each page position maps onto the advertisement list by modulo.
 * instantiateItem builds an image view as wide as the screen at a 1080:340 ratio, loads the
 * advertisement's image URL, registers the view with the pager under its position and attaches a
 * HomeBannerClickListener. destroyItem fetches that same view back from the pager by position.
 * isViewFromObject allows for pages that the pager wraps in an OutlineContainer.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.AdvertisementInfo;
import com.altevia.kkcredit.view.JazzyViewPager;
import com.altevia.kkcredit.view.OutlineContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图适配器
 */
public class HomeBannerAdapter extends PagerAdapter {

    Context context;
    List<AdvertisementInfo> advertisements = new ArrayList<>();
    private JazzyViewPager viewPager;

    public HomeBannerAdapter(JazzyViewPager viewPager, Context context, List<AdvertisementInfo> advertisements) {
        this.context = context;
        this.advertisements = advertisements;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // Position p shows advertisement p % size, e.g. with 3 advertisements, positions 0 to 5
        // show entries 0, 1, 2, 0, 1, 2.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        if (view instanceof OutlineContainer) {
            // A wrapped page is matched through its first child, which is the view instantiateItem
            // returned.
            return ((OutlineContainer) view).getChildAt(0) == object;
        } else {
            return view == object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view the pager recorded for this position in instantiateItem rather than the
        // object passed in.
        container.removeView(viewPager.findViewFromObject(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.home_banner_item, null);
        int screenWidthPx = context.getResources().getDisplayMetrics().widthPixels;
        // 按宽高比 1080 : 340 计算轮播图高度
        DrawerLayout.LayoutParams params = new DrawerLayout.LayoutParams(screenWidthPx, (int) (screenWidthPx * 340 / 1080.0f));
        // A 1080 px wide screen gives a 1080 x 340 banner; a 720 px screen gives 720 * 340 / 1080
        // = 226.67, truncated to 226.
        view.setLayoutParams(params);
        view.setImageURI(Uri.parse(advertisements.get(position % advertisements.size()).getImageUrl()));
        // The two -1 values are MATCH_PARENT for width and height.
        container.addView(view, -1, -1);
        // Recorded so that destroyItem can later find this page by its position through
        // findViewFromObject.
        viewPager.setObjectForPosition(view, position);
        view.setOnClickListener(new HomeBannerClickListener(this, position));
        return view;
    }

}
