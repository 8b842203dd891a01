/*
 * Forwards a tap on the last introduction page's close button to IntroducePagerAdapter.gotoLogin.
 */
package com.altevia.kkcredit.adapter;

import android.view.View;

class IntroduceCloseListener implements View.OnClickListener {
    final IntroducePagerAdapter adapter;

    IntroduceCloseListener(IntroducePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.gotoLogin();
    }
}
