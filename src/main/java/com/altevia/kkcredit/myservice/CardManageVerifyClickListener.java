/*
 * Submit button of the verification-code dialog on the manage screen. It checks the typed text
 * against the input type the server asked for. Only when the text passes does it send the code
 * together with the query info of the waiting task and close the dialog. Invalid input leaves the
 * dialog open for another try.
 */
package com.altevia.kkcredit.myservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.altevia.kkcredit.entities.InputInfo;
import com.altevia.kkcredit.entities.QueryGatherInfo;

class CardManageVerifyClickListener implements View.OnClickListener {
    final CreditCardManageActivity manageActivity;
    final InputInfo inputInfo;
    final EditText editText;
    final QueryGatherInfo queryInfo;
    final AlertDialog dialog;

    CardManageVerifyClickListener(CreditCardManageActivity activity, InputInfo inputInfo,
                                  EditText editText, QueryGatherInfo queryInfo, AlertDialog dialog) {
        this.manageActivity = activity;
        this.inputInfo = inputInfo;
        this.editText = editText;
        this.queryInfo = queryInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (manageActivity.validateInput(inputInfo.getType(), editText.getText().toString())) {
            manageActivity.sendVerificationCode(queryInfo, editText.getText().toString());
            dialog.dismiss();
        }
    }
}
