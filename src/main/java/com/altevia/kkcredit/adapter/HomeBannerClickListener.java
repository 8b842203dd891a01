/*
 * Opens KKcreditGiftsActivity when a banner is tapped and passes the advertisement's news URL as
 * the url extra. The banner position is reduced modulo the advertisement count, as in
 * HomeBannerAdapter.
 */
package com.altevia.kkcredit.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.altevia.kkcredit.myservice.KKcreditGiftsActivity;

class HomeBannerClickListener implements View.OnClickListener {
    final HomeBannerAdapter adapter;
    final int position;

    HomeBannerClickListener(HomeBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(adapter.context, KKcreditGiftsActivity.class);
        String url = adapter.advertisements.get(position % adapter.advertisements.size()).getNewsUrl();
        // A null or empty news URL still opens the activity, only without the url extra.
        if (!TextUtils.isEmpty(url)) {
            intent.putExtra("url", url);
        }
        adapter.context.startActivity(intent);

    }
}
