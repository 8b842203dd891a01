/*
 * Keeps one app-wide loading dialog in a static field. show closes any current dialog, builds a
 * new one, shows it and restyles its window with the loading layout. dismiss closes it and clears
 * the field.
 */
package com.altevia.kkcredit.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.WindowManager;

import com.altevia.kkcredit.R;

public class VCProgressDialog {

    /**
     * Single shared instance: each show replaces it and dismiss clears it.
     */
    private static ProgressDialog progressDialog = null;

    /**
     * Describle: 创建进度条.
     *
     * @param context the context
     * @param message the message
     * @return the progress dialog
     */
    public static ProgressDialog createProgressDialog(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        // A null or empty message falls back to "Loading...".
        if (message == null || "".equals(message))
            message = "Loading...";
        progressDialog.setMessage(message);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }


    // 取消进度条
    public static void dismiss() {
        // Does nothing when no dialog is showing; a dialog that was created but never shown stays
        // in the field.
        if (null == progressDialog || !isShow())
            return;
        progressDialog.dismiss();
        progressDialog = null;
    }

    // 获取进度条
    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    // 获取进度条状态
    public static boolean isShow() {
        return progressDialog != null ? progressDialog.isShowing() : false;
    }


    // 进度条
    public static void show(Context context, String msg, boolean cancelable) {
        dismiss();
        progressDialog = VCProgressDialog.createProgressDialog(context, msg);
        // Overrides the cancelable true set in createProgressDialog.
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        // Runs after show() because ProgressDialog installs its own content view when first shown,
        // which would replace a layout set before that.
        ProgressDialogSetting(progressDialog);
    }

    public static ProgressDialog show(Context context, String msg) {
        dismiss();
        progressDialog = VCProgressDialog.createProgressDialog(context, msg);
        progressDialog.show();
        ProgressDialogSetting(progressDialog);
        return progressDialog;
    }

    /**
     * Describle: 设置进度条样式.
     *
     * @param progressDialog
     */
    public static void ProgressDialogSetting(ProgressDialog progressDialog) {
        WindowManager.LayoutParams params = progressDialog.getWindow().getAttributes();
        // Dims what lies behind by 0.40 on the 0 to 1 scale, and the transparent background leaves
        // only the loading layout visible.
        params.dimAmount = 0.40f;
        progressDialog.getWindow().setAttributes(params);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        progressDialog.setContentView(R.layout.loading);
    }
}
