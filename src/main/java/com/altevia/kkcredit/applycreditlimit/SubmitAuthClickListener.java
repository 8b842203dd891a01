package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altevia.kkcredit.util.ToastUtils;

/**
 * Checks both fields before submitting; isQueryCode picks the message shown for an empty first
 * field and is passed on to submitDynamicCode.
 */
class SubmitAuthClickListener implements View.OnClickListener {

    final PhoneAuthFragment fragment;
    final EditText smsCodeEdit;
    final EditText picCodeEdit;
    final boolean isQueryCode;
    final RelativeLayout layout;

    SubmitAuthClickListener(PhoneAuthFragment paf, EditText smsEdt, EditText picEdt, boolean queryCode, RelativeLayout rl) {
        fragment = paf;
        smsCodeEdit = smsEdt;
        picCodeEdit = picEdt;
        isQueryCode = queryCode;
        layout = rl;
    }

    @Override
    public void onClick(View v) {
        String smsCode = smsCodeEdit.getText().toString();
        String picCode = picCodeEdit.getText().toString();
        if (TextUtils.isEmpty(smsCode)) {
            if (isQueryCode)
                ToastUtils.showMessage(fragment.getActivity(), "查询码不能为空");
            else
                ToastUtils.showMessage(fragment.getActivity(), "短信验证码不能为空");
        } else if (layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(picCode)) {
            // The image code is required only while its row is VISIBLE; if the row is INVISIBLE or
            // GONE, an empty code is accepted.
            ToastUtils.showMessage(fragment.getActivity(), "图片验证码不能为空");
        } else {
            fragment.submitDynamicCode(smsCode, picCode, isQueryCode);
            // The dialog closes only after submitDynamicCode is called; on any validation message it
            // stays open.
            fragment.dialog.dismiss();
        }
    }

}
