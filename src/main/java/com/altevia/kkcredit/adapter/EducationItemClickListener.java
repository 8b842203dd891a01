/*
 * Handles a tap on one education option. It acts only while the adapter's enabled flag is true,
 * records the option's value as the adapter's selected value and shows the tapped row's image.
 * After 400 ms it runs an EducationResultRunnable that hands the choice back.
 */
package com.altevia.kkcredit.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

class EducationItemClickListener implements View.OnClickListener {

    final EducationAdapter adapter;
    final ImageView imageView;
    final int position;

    EducationItemClickListener(EducationAdapter adapter, ImageView imageView, int position) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared first, so further taps do nothing while it stays false.
        if (adapter.enabled) {
            adapter.enabled = false;
            imageView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            adapter.selectedValue = adapter.options.get(position).getValue();
            imageView.setVisibility(View.VISIBLE);
            // new Handler() binds to the looper of the calling thread, which for a click is the UI
            // thread, so the result is delivered there after 400 ms.
            new Handler().postDelayed(new EducationResultRunnable(this), 400L);
        }
    }
}
