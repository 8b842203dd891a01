/*
 * ID-card supplement screen built on SupplyPhotoActivity with first step 1 and supply kind 1. Each
 * tile opens PicturePromptActivity with request code 1, 2 or 3. When the prompt returns
 * openCamera, the base class's onActivityResult starts the camera with request code 11 to 13. The
 * picture it returns is uploaded with SupplyCardUploadCallback. The three uploaded flags drive the
 * submit button through refreshUploadState, and submitting posts kind 1 with
 * SupplyCardAuthCallback as the answer.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.applycreditlimit.PicturePromptActivity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.net.ApiClient;

/**
 * 补充身份证资料: three photos (ID front, validity side, holding the card) are taken, each after
 * its picture prompt, with the app's camera screen and uploaded one by one as steps 1-3; once all three are uploaded the supplement can be
 * submitted.
 */
public class SupplyIdCardPhotoActivity extends SupplyPhotoActivity implements View.OnClickListener {

    RelativeLayout rlCardPositive;
    RelativeLayout rlValidityPeriod;
    RelativeLayout rlHoldCard;
    TextView tvCardPositive;
    TextView tvValidityPeriod;
    TextView tvHoldCard;
    Button btnSubmit;

    /** Set by SupplyCardUploadCallback once the server accepted that photo */
    boolean positiveUploaded = false;
    boolean validityUploaded = false;
    boolean holdCardUploaded = false;

    public SupplyIdCardPhotoActivity() {
        // First step 1 gives prompt request codes 1-3 and camera request codes 11-13. Supply kind
        // 1 matches inCome 1 on the success screen.
        super(1, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_id_card_photo);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        setTitleText("补充身份证");
        rlCardPositive = findViewById(R.id.supply_rl_card_positive);
        rlValidityPeriod = findViewById(R.id.supply_rl_validity_period);
        rlHoldCard = findViewById(R.id.supply_rl_hold_card);
        tvCardPositive = findViewById(R.id.supply_tv_card_positive);
        tvValidityPeriod = findViewById(R.id.supply_tv_validity_period);
        tvHoldCard = findViewById(R.id.supply_tv_hold_card);
        btnSubmit = findViewById(R.id.supply_btn_card_submit);
        // Created here for the base class's uploads and submission; the base onDestroy cancels
        // whatever is still pending.
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // All three flags start false, so submit starts disabled.
        refreshUploadState();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        rlCardPositive.setOnClickListener(this);
        rlValidityPeriod.setOnClickListener(this);
        rlHoldCard.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tile passes its own step, which fixes both the prompt picture and the pictureKind
        // sent with the upload.
        switch (v.getId()) {
            case R.id.supply_rl_card_positive:
                takePhoto(1);
                break;
            case R.id.supply_rl_validity_period:
                takePhoto(2);
                break;
            case R.id.supply_rl_hold_card:
                takePhoto(3);
                break;
            case R.id.supply_btn_card_submit:
                submitSupplyInfo();
                break;
            default:
                break;
        }
    }

    /** The prompt shows the picture to take (4001 front, 4002 back, 4003 holding the card); its "I know" opens the camera. */
    @Override
    void takePhoto(int step) {
        Intent intent = new Intent(this, PicturePromptActivity.class);
        intent.putExtra("IMGTYPE", 4000 + step);
        // The request code is the bare step, not CAMERA + step. That difference is how the base
        // class's onActivityResult tells the prompt's answer from the camera's.
        startActivityForResult(intent, step);
    }

    /** Submit is enabled only when all three photos are uploaded. */
    final void refreshUploadState() {
        btnSubmit.setEnabled(positiveUploaded && validityUploaded && holdCardUploaded);
    }

    @Override
    ResponseCallback uploadCallback(int step) {
        return new SupplyCardUploadCallback(this, step);
    }

    @Override
    ResponseCallback submitCallback() {
        return new SupplyCardAuthCallback(this);
    }
}
