/*
 * Default back-area listener from setupTitleBar; any click finishes the activity it was built
 * with.
 */
package com.altevia.kkcredit.base;

import android.view.View;

class BaseActicityFinishListener implements View.OnClickListener {
    final BaseActicity activity;

    BaseActicityFinishListener(BaseActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
