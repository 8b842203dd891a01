/*
 * Mobile-authorisation supplement screen built on SupplyPhotoActivity with first step 4 and supply
 * kind 2. Tapping one of the three photo tiles opens the camera directly for step 4, 5 or 6. The
 * base class uploads the returned picture and answers through SupplyPhoneUploadCallback, which
 * marks the matching flag. refreshUploadState turns the three flags into the enabled state of the
 * submit button. Submitting posts kind 2, with SupplyPhoneAuthCallback as the answer.
 */
package com.altevia.kkcredit.business;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.net.ApiClient;

/**
 * 补充手机认证资料: three photos are taken with the camera and uploaded one by one as steps 4-6;
 * once all three are uploaded the supplement can be submitted.
 */
public class SupplyAuthPhoneActivity extends SupplyPhotoActivity implements View.OnClickListener {

    RelativeLayout rlPhotoOne;
    RelativeLayout rlPhotoTwo;
    RelativeLayout rlPhotoThree;
    TextView tvMsgOneSuccess;
    TextView tvMsgTwoSuccess;
    TextView tvMsgThreeSuccess;
    Button btnSubmit;

    /** Set by SupplyPhoneUploadCallback once the server accepted that photo */
    boolean photoOneUploaded = false;
    boolean photoTwoUploaded = false;
    boolean photoThreeUploaded = false;

    public SupplyAuthPhoneActivity() {
        // Steps 4 to 6 give camera request codes 14 to 16. Kind 2 is what submitSupplyInfo sends
        // and what the success screen reads as inCome 2.
        super(4, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_auth_phone);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("补充手机认证");
        rlPhotoOne = findViewById(R.id.supply_rl_photo_one);
        rlPhotoTwo = findViewById(R.id.supply_rl_photo_two);
        rlPhotoThree = findViewById(R.id.supply_rl_photo_three);
        tvMsgOneSuccess = findViewById(R.id.supply_tv_msg_one);
        tvMsgTwoSuccess = findViewById(R.id.supply_tv_msg_two);
        tvMsgThreeSuccess = findViewById(R.id.supply_tv_msg_three);
        btnSubmit = findViewById(R.id.supply_btn_phone_submit);
        // The client is created here, not in the base class; the base class uses it for uploads
        // and submission, and its onDestroy cancels pending requests.
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All three flags are still false at this point, so submit starts disabled.
        refreshUploadState();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlPhotoOne.setOnClickListener(this);
        rlPhotoTwo.setOnClickListener(this);
        rlPhotoThree.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supply_rl_photo_one:
                // takePhoto is not overridden here, so the base version opens the camera straight
                // away with request code CAMERA + 4.
                takePhoto(4);
                break;
            case R.id.supply_rl_photo_two:
                takePhoto(5);
                break;
            case R.id.supply_rl_photo_three:
                takePhoto(6);
                break;
            case R.id.supply_btn_phone_submit:
                submitSupplyInfo();
                break;
            default:
                break;
        }
    }

    /** Submit is enabled only when all three photos are uploaded. */
    final void refreshUploadState() {
        btnSubmit.setEnabled(photoOneUploaded && photoTwoUploaded && photoThreeUploaded);
    }

    @Override
    ResponseCallback uploadCallback(int step) {
        return new SupplyPhoneUploadCallback(this, step);
    }

    @Override
    ResponseCallback submitCallback() {
        return new SupplyPhoneAuthCallback(this);
    }
}
