/*
 * Shows the update notice layout in a BaseDialog-styled dialog that neither the back key nor an
 * outside tap can close, so the caller has to keep the returned instance to dismiss it.
 */
package com.altevia.kkcredit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.altevia.kkcredit.R;

public class UpdateDialog extends AlertDialog {
    protected UpdateDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public static UpdateDialog showDialog(Context context, boolean cancelFlag) {
        UpdateDialog pd = new UpdateDialog(context);
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
        return pd;
    }

    public void initView() {
        // Runs from onCreate, which show() triggers on first display.
        setContentView(R.layout.update_dialog_notice);
    }
}
