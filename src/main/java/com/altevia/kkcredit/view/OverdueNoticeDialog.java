/*
 * Reuses NoticeDialog.buildContent with a fixed title, message and button, so it looks like the
 * other notices. Unlike NoticeDialog, the button does not dismiss by itself when a listener is
 * given. Control passes to onCancel, and the dialog stays open unless the listener closes it.
 * Without a listener the button just dismisses.
 */
package com.altevia.kkcredit.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Explains overdue repayment, with a single "我知道了" button that calls the OnIKnowListener,
 * which closes the dialog.
 */
public class OverdueNoticeDialog extends Dialog {

    private final OnIKnowListener iKnowListener;

    private OverdueNoticeDialog(Context context, OnIKnowListener iKnowListener) {
        super(context);
        this.iKnowListener = iKnowListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoticeDialog.buildContent(this, "逾期说明",
                "若未在还款日当天完成还款即视为逾期。逾期将按合同约定产生逾期费用，逾期记录可能影响您的个人信用。请按时还款。",
                "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iKnowListener != null) {
                            iKnowListener.onCancel();
                        } else {
                            dismiss();
                        }
                    }
                });
    }

    /**
     * @param cancelFlag whether back and a touch outside close the dialog
     */
    public static OverdueNoticeDialog showDialog(Context context, OnIKnowListener listener, boolean cancelFlag) {
        // One flag controls both back and outside touches, so they cannot be set apart here.
        OverdueNoticeDialog dialog = new OverdueNoticeDialog(context, listener);
        dialog.setCancelable(cancelFlag);
        dialog.setCanceledOnTouchOutside(cancelFlag);
        dialog.show();
        return dialog;
    }

    public interface OnIKnowListener {
        /**
         * The "我知道了" button was tapped; the listener closes the dialog.
         */
        void onCancel();
    }
}
