/*
 * Shows a notice as a Dialog whose view is built in code rather than from a layout. The static
 * show methods create the dialog, set how it may be cancelled and show it at once. Showing runs
 * onCreate, which hands the stored texts and a button handler to buildContent. buildContent is
 * package-visible and takes any Dialog, so other dialogs in this package reuse the same look with
 * their own button action.
 */
package com.altevia.kkcredit.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;

/**
 * Notice dialog: title, message and one button. The button closes the dialog and then calls the
 * onSureListener, when one is given.
 */
public class NoticeDialog extends Dialog {

    private final String title;
    private final CharSequence message;
    private final String buttonText;
    /**
     * May be null, in which case the button only dismisses.
     */
    private final onSureListener sureListener;

    /**
     * Private, so dialogs are made through the static methods, which also show them.
     */
    private NoticeDialog(Context context, String title, CharSequence message, String buttonText,
                         onSureListener sureListener) {
        super(context);
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
        this.sureListener = sureListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is created per instance because it needs this dialog's dismiss and listener.
        buildContent(this, title, message, buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss comes first, so the listener runs after this dialog has been asked
                // to close and may open another one.
                dismiss();
                if (sureListener != null) {
                    sureListener.onSure();
                }
            }
        });
    }

    /**
     * "温馨提示" notice with a "确定" button; back closes it without calling the listener.
     */
    public static NoticeDialog showDefaultDialog(Context context, String message, onSureListener listener) {
        return showDiyDialogWithBtnText(context, "温馨提示", message, "确定", true, false, listener);
    }

    /**
     * Notice with the given title and a "确定" button.
     */
    public static NoticeDialog showDiyDialog(Context context, String title, CharSequence message,
                                             boolean cancelable, boolean canceledOnTouchOutside,
                                             onSureListener listener) {
        return showDiyDialogWithBtnText(context, title, message, "确定", cancelable,
                canceledOnTouchOutside, listener);
    }

    /**
     * @param cancelable             whether back closes the dialog
     * @param canceledOnTouchOutside whether a touch outside closes the dialog
     * @param listener               called after the button closed the dialog, or null
     */
    public static NoticeDialog showDiyDialogWithBtnText(Context context, String title, CharSequence message,
                                                        String buttonText, boolean cancelable,
                                                        boolean canceledOnTouchOutside,
                                                        onSureListener listener) {
        // The returned dialog is already showing; callers can keep it to dismiss it in code.
        NoticeDialog dialog = new NoticeDialog(context, title, message, buttonText, listener);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * Builds the notice content in code and sets it on the dialog, which gets no window title, a
     * transparent window and 80% of the screen width. Shared with OverdueNoticeDialog.
     */
    static void buildContent(Dialog dialog, String title, CharSequence message, String buttonText,
                               View.OnClickListener buttonListener) {
        // All sizes are dp values scaled by density: at density 2 the padding is 32px and the
        // button is 96px tall.
        Context context = dialog.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The rounded white shape sits on the root view, and the window background is made
        // transparent below, so the rounded corners show.
        GradientDrawable background = new GradientDrawable();
        background.setColor(context.getResources().getColor(R.color.bg_white));
        background.setCornerRadius(6 * density);
        root.setBackgroundDrawable(background);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(context.getResources().getColor(R.color.font_black));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(padding, padding, padding, 0);
        // The title has no bottom padding; the message's top padding provides the gap.
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        tvMessage.setTextColor(context.getResources().getColor(R.color.dark_gray));
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvMessage.setLineSpacing(4 * density, 1f);
        tvMessage.setPadding(padding, padding, padding, padding);
        root.addView(tvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.light_gray));
        // A height of 1 is in pixels, not dp, so the divider stays one pixel thick on every
        // screen.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        TextView tvButton = new TextView(context);
        tvButton.setText(buttonText);
        tvButton.setGravity(Gravity.CENTER);
        tvButton.setTextColor(context.getResources().getColor(R.color.dark_blue));
        tvButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvButton.setOnClickListener(buttonListener);
        root.addView(tvButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * density)));

        // Must come before setContentView, which would otherwise raise an error, so these two
        // calls must keep their order.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 80% of the screen, for example 864px on a display 1080px wide; the height
        // follows the content.
        window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The lower-case name is used as declared. Implementers get onSure only from the button, never
     * from back or an outside touch.
     */
    public interface onSureListener {
        void onSure();
    }
}
