/*
 * Confirms the captcha dialog. When the typed text matches the CheckView's code, it closes the
 * dialog and asks CreditCardDetailsActivity to refresh its card list. Otherwise it shows a toast
 * and leaves the dialog open.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.util.ToastUtil;
import com.altevia.kkcredit.view.CheckView;

class CaptchaConfirmClickListener implements View.OnClickListener{

    final CreditCardDetailsActivity activity;
    final CheckView checkView;
    final EditText codeInput;
    final AlertDialog dialog;

    CaptchaConfirmClickListener(CreditCardDetailsActivity activity, CheckView checkView,EditText codeInput,AlertDialog dialog){
        this.activity = activity;
        this.checkView = checkView;
        this.codeInput = codeInput;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        // The comparison ignores case, so typing 'ab3k' matches a code 'AB3K'.
        if(checkView.getCode().equalsIgnoreCase(codeInput.getText().toString())){
            dialog.dismiss();
            activity.refreshCardInfoList();
        }else{
            // Empty input gets the prompt to enter a code; any other text gets the mismatch
            // message.
            if(TextUtils.isEmpty(codeInput.getText().toString())){
                ToastUtil.show("请输入验证码");
            }else{
                ToastUtil.show("验证码不匹配");
            }
        }

    }
}
