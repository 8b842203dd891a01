/*
 * Default back-button listener for BaseFragmentActivity.setupTitleBar; every click calls finish on
 * the activity it was built with.
 */
package com.altevia.kkcredit.base;

import android.view.View;

class BaseFragmentActivityFinishListener implements View.OnClickListener {
  final BaseFragmentActivity activity;

  BaseFragmentActivityFinishListener(BaseFragmentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
