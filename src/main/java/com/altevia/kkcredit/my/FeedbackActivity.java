/*
 * Screen for sending a free-text feedback comment. initData binds the views, creates the ApiClient
 * and starts with the submit button disabled, and initListeners wires the button click and a
 * FeedbackTextWatcher given this activity. A click posts the text and the user's token to the
 * addcomment endpoint, and a FeedbackCallback handles the reply. setSubmitEnabled is
 * package-visible, so same-package helpers such as the watcher and callback can reach it.
 * onDestroy unbinds the views and cancels outstanding requests.
 */
package com.altevia.kkcredit.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.UserInfo;
import com.altevia.kkcredit.util.LogUtils;

import java.util.HashMap;

public class FeedbackActivity extends BaseActicity implements View.OnClickListener {
    @Bind(R.id.about_feedback_edt_describe)EditText edtDescribe;
    @Bind(R.id.about_feedback_btn_submit)Button btnSubmit;
    ApiClient apiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_feedback_activity_layout);
        super.init(this);
    }


    @Override
    protected void initData() {
        super.initData();
        // Views are bound here rather than in onCreate, so anything touching edtDescribe or
        // btnSubmit must run after initData.
        ButterKnife.bind(this);
        setupTitleBar(null, "问题与反馈");
        apiClient = new ApiClient(this);
        // The screen opens with submit disabled, and its text uses the dimmed color.
        setSubmitEnabled(false);
        edtDescribe.clearFocus();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnSubmit.setOnClickListener(this);
        edtDescribe.addTextChangedListener(new FeedbackTextWatcher(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.about_feedback_btn_submit:
                // The text is sent exactly as typed, with no trimming or empty check here; a
                // disabled button receives no clicks, so its enabled state is the only gate.
                String comment= edtDescribe.getText().toString();
                submitFeedback(comment);
                LogUtils.hideKeyboard(this,edtDescribe);
                break;
            default:
                break;
        }
    }

    void setSubmitEnabled(boolean enabled) {
        // Picks font_white when enabled and white_30t when disabled, so the text color follows the
        // clickable state.
        int color = getResources().getColor(enabled ? R.color.font_white : R.color.white_30t);
        btnSubmit.setTextColor(color);
        btnSubmit.setEnabled(enabled);
    }

    private void submitFeedback(String comment){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("comment", comment);
        params.put("token", UserInfo.getInstance().getToken());
        // The endpoint name is turned into a full URL by buildUrl, and the callback receives this
        // activity to act on the result.
        apiClient.post(apiClient.buildUrl("addcomment"), params, new FeedbackCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // apiClient is created only in initData, so the null check covers an activity destroyed
        // before that ran.
        if(apiClient !=null) apiClient.cancelRequests();
    }

}
