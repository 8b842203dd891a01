package com.altevia.kkcredit.applycreditlimit;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.altevia.kkcredit.util.ToastUtils;

/**
 * Checks both fields before submitting; isQueryPassword picks the message shown for an empty first
 * field and is passed on to submitDynamicCode.
 */
class SubmitAuthClickListener implements View.OnClickListener {

    final PhoneAuthFragment fragment;
    final EditText nameEdit;
    final EditText codeEdit;
    final boolean isQueryPassword;
    final RelativeLayout layout;

    SubmitAuthClickListener(PhoneAuthFragment paf, EditText et1, EditText et2, boolean b, RelativeLayout rl) {
        fragment = paf;
        nameEdit = et1;
        codeEdit = et2;
        isQueryPassword = b;
        layout = rl;
    }

    @Override
    public void onClick(View v) {
        String name = nameEdit.getText().toString();
        String code = codeEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            if (isQueryPassword)
                ToastUtils.showMessage(fragment.getActivity(), "查询码不能为空");
            else
                ToastUtils.showMessage(fragment.getActivity(), "短信验证码不能为空");
        } else if (layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(code)) {
            // The image code is required only while its row is VISIBLE; if the row is INVISIBLE or
            // GONE, an empty code is accepted.
            ToastUtils.showMessage(fragment.getActivity(), "图片验证码不能为空");
        } else {
            fragment.submitDynamicCode(name, code, isQueryPassword);
            // The dialog closes only after submitDynamicCode is called; on any validation message it
            // stays open.
            fragment.dialog.dismiss();
        }
    }

}
