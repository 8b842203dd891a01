package com.altevia.kkcredit.util;

import android.content.DialogInterface;

import com.altevia.kkcredit.application.App;

/**
 * Dialog click listener that exits the app.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int i) {
    App.getInstance().exitApp();
  }

}
