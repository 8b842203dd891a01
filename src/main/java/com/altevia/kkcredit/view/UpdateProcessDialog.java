/*
 * Download progress dialog: showProgressDialog builds and shows it, and onCreate then binds the
 * bar, the label and the abort button and sets the bar's maximum. Callers push values through
 * updateProgressAndTitle. The abort button runs the cancel listener and then dismisses the dialog.
 * Back presses are swallowed because the flag that would let them through stays false.
 */
package com.altevia.kkcredit.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altevia.kkcredit.R;

public class UpdateProcessDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Only ever initialized to false, so onKeyDown consumes every back press.
     */
    private boolean keybackcode_enable_flag = false;

    private ProgressBar pb_update;
    private TextView tvProgress;
    private Button bt_update_cancel;

    private int maxProgress;
    private OnDeleteCancelListener onDeleteCancelListener;

    protected UpdateProcessDialog(Context context,int maxProgress, OnDeleteCancelListener onDeleteCancelListener) {
        super(context, R.style.BaseDialog);
        this.maxProgress = maxProgress;
        this.onDeleteCancelListener = onDeleteCancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views exist only after this runs on the first show(), so updateProgressAndTitle and
        // getProgress need the dialog shown first.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    public static UpdateProcessDialog showProgressDialog(Context context, int maxProgress, OnDeleteCancelListener onDeleteCancelListener,boolean cancelFlag) {
        UpdateProcessDialog pd = new UpdateProcessDialog(context,maxProgress,onDeleteCancelListener);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        return pd;
    }

    public void initView() {
        setContentView(R.layout.update_dialog);
        pb_update = (ProgressBar) findViewById(R.id.pb_deletemsg);
        bt_update_cancel = (Button) findViewById(R.id.bt_update_abort);
        tvProgress = (TextView) findViewById(R.id.tv_progress);
    }

    public void initListener(){
        bt_update_cancel.setOnClickListener(this);
    }

    public void initData(){
        pb_update.setMax(maxProgress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_update_abort:
                // The listener runs before dismiss; with a null listener the button only
                // dismisses.
                if (onDeleteCancelListener != null)
                    onDeleteCancelListener.onCancel();
                dismiss();
            break;
        }
    }

    public void updateProgressAndTitle(int progress){
        pb_update.setProgress(progress);
        // The label shows the raw value plus "%", so it matches the bar only when maxProgress is
        // 100; with max 200, a value of 50 fills a quarter of the bar but reads "50%".
        tvProgress.setText(progress+"%");
    }


    public int getProgress(){
        return pb_update.getProgress();
    }

    //屏蔽返回按钮
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode) && !keybackcode_enable_flag)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Describle:取消删除事件的回调接口
     */
    public interface OnDeleteCancelListener {
        public void onCancel();
    }
}
