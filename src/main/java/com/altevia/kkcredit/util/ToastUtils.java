/*
 * Toast and AlertDialog helpers. Every toast call funnels into the private show with a duration: a
 * null context is ignored, an Activity gets the toast posted to its UI thread through
 * ToastRunnable, and any other context shows it directly. The showDialog overloads all build one
 * AlertDialog through the nine-argument form, filling in null for a missing message and true for
 * both cancel flags when left out. The many other show names delegate to the short toast.
 */
package com.altevia.kkcredit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Toast 与提示对话框工具
 */
public class ToastUtils {

    /**
     * 显示短提示
     * <p>
     * An Activity shows the toast on its UI thread; any other context shows it at once, so it
     * must be called on the main thread. A null context (e.g. a detached fragment) shows nothing.
     */
    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长提示
     */
    public static void showLong(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it, so callers on background threads work too.
            activity.runOnUiThread(new ToastRunnable(activity, text, duration, false));
        } else {
            // Toast.makeText needs a looper thread, which is why this branch must be called on the
            // main thread.
            Toast.makeText(context, text, duration).show();
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showShort(Context context, String text) {
        show(context, text);
    }

    public static void showErrorToast(Context context, String text) {
        show(context, text);
    }

    public static void showTip(Context context, String text) {
        show(context, text);
    }

    public static void showError(Context context, String text) {
        show(context, text);
    }

    public static void showHint(Context context, String text) {
        show(context, text);
    }

    public static void showWarning(Context context, String text) {
        show(context, text);
    }

    public static void showInfo(Context context, String text) {
        show(context, text);
    }

    public static void showSuccess(Context context, String text) {
        show(context, text);
    }

    /**
     * 显示对话框
     * <p>
     * A null button text leaves that button out; a null listener just closes the dialog. A null
     * title or message is left out.
     */
    public static void showDialog(Activity activity, String title, String message,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText,
                                  boolean cancelable, boolean canceledOnTouchOutside) {
        // The activity must still be showing, since the dialog attaches to its window.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveText != null) {
            // A null listener still gets a button; pressing it just dismisses the dialog.
            builder.setPositiveButton(positiveText, positiveListener);
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        // cancelable governs the back button; the outside-touch flag is set separately on the
        // built dialog because the Builder has no setter for it.
        builder.setCancelable(cancelable);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // show must be called on the UI thread.
        dialog.show();
    }

    /**
     * 显示带标题和内容的对话框，可取消
     */
    public static void showDialog(Activity activity, String title, String message,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText) {
        // Both cancel flags default to true, so back and an outside touch both close the dialog.
        showDialog(activity, title, message, positiveListener, negativeListener,
                positiveText, negativeText, true, true);
    }

    /**
     * 显示只有标题的对话框，可取消
     */
    public static void showDialog(Activity activity, String title,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText) {
        // Passing a null message makes the nine-argument form skip setMessage, leaving a
        // title-only dialog.
        showDialog(activity, title, null, positiveListener, negativeListener,
                positiveText, negativeText, true, true);
    }

    /**
     * 显示只有标题的对话框，可设置是否可取消
     */
    public static void showDialog(Activity activity, String title,
                                  DialogInterface.OnClickListener positiveListener,
                                  DialogInterface.OnClickListener negativeListener,
                                  String positiveText, String negativeText,
                                  boolean cancelable, boolean canceledOnTouchOutside) {
        // Same title-only dialog as above, but with the caller choosing both cancel flags.
        showDialog(activity, title, null, positiveListener, negativeListener,
                positiveText, negativeText, cancelable, canceledOnTouchOutside);
    }

    /**
     * 确认对话框，同带标题和内容的 showDialog
     */
    public static void showConfirmDialog(Activity activity, String title, String message,
                                         DialogInterface.OnClickListener confirmListener,
                                         DialogInterface.OnClickListener cancelListener,
                                         String confirmText, String cancelText) {
        // Only the parameter names differ; the confirm button is the positive one and cancel the
        // negative one.
        showDialog(activity, title, message, confirmListener, cancelListener, confirmText, cancelText);
    }
}
