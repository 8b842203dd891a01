/*
 * Click listener for a verification prompt. The activity's validateVerificationInput checks the
 * EditText's text against the type taken from inputInfo. Only when that returns true is the text
 * sent, together with queryInfo, through sendVerificationCode. A failed check does nothing further
 * here.
 */
package com.altevia.kkcredit.myservice;

import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.entities.InputInfo;
import com.altevia.kkcredit.entities.QueryGatherInfo;

/**
 * 输入验证信息的点击监听器
 */
class InputValidateClickListener implements View.OnClickListener {
    /**
     * 绑定该监听器的CreditCardDetailsActivity对象
     */
    final CreditCardDetailsActivity activity;

    /**
     * 输入验证信息实体类
     */
    final InputInfo inputInfo;
    /**
     * 验证框
     */
    final EditText editText;
    /**
     * 请求参数
     */
    final QueryGatherInfo queryInfo;

    InputValidateClickListener(CreditCardDetailsActivity activity, InputInfo inputInfo, EditText editText, QueryGatherInfo queryInfo) {
        this.activity = activity;
        this.inputInfo = inputInfo;
        this.editText = editText;
        this.queryInfo = queryInfo;
    }

    @Override
    public void onClick(View v) {
        // 验证输入信息，验证成功后提交输入的验证信息
        if (this.activity.validateVerificationInput(this.inputInfo.getType(), this.editText.getText().toString())) {
            // The text is read from the EditText again, so both calls get the field's content at
            // the moment of the click.
            this.activity.sendVerificationCode(this.queryInfo, this.editText.getText().toString());
        }
    }
}
