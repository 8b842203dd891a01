/*
 * Click listener for the online card-import dialog. It reads the four input fields and asks the
 * activity to validate them, then to match the fourth field against the CheckView's code. Only
 * when both checks pass does it close the dialog and call addCardByBankLogin with the first three
 * values. If either check fails, the dialog stays open with the entered text.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.view.CheckView;

/**
 * 提交登陆信用卡的监听器
 */
class SubmitFormListener implements View.OnClickListener {
    /**
     * 绑定该监听器的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;
    /**
     * 第一个输入框
     */
    final EditText firstText;
    /**
     * 第二个输入框
     */
    final EditText secondText;
    /**
     * 第三个输入框
     */
    final EditText thirdText;
    /**
     * 第四个输入框
     */
    final EditText fourthText;
    /**
     * 验证码视图
     */
    final CheckView checkView;
    /**
     * 导入信用卡对话框
     */
    final AlertDialog dialog;

    SubmitFormListener(CreditCardDetailsActivity activity, EditText firstText, EditText secondText,
                       EditText thirdText, EditText fourthText, CheckView checkView, AlertDialog dialog) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.checkView = checkView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 提取输入信息
        String firstString = this.firstText.getText().toString();
        String secondString = this.secondText.getText().toString();
        String thirdString = this.thirdText.getText().toString();
        String fourthString = this.fourthText.getText().toString();

        // 验证输入信息，验证成功，向后台发送登陆请求
        if (this.activity.validateOnlineImportInput(firstString, secondString, thirdString, fourthString) &&
                // 检验验证码
                this.activity.checkCaptchaMatch(fourthString, this.checkView.getCode())) {
            // 关闭对话框
            this.dialog.dismiss();
            // 向后台容器发送请求，告知银行账号，密码信息
            this.activity.addCardByBankLogin(firstString, secondString, thirdString);
        }
    }
}
