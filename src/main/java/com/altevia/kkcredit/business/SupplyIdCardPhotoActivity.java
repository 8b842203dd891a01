package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 补充身份证资料: three photos (ID front, validity side, holding the card) are taken with the
 * camera and uploaded one by one as steps 1-3; once all three are uploaded the supplement can be
 * submitted.
 */
public class SupplyIdCardPhotoActivity extends BaseActicity implements View.OnClickListener {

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

    private ApiClient apiClient;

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
        rlCardPositive = (RelativeLayout) findViewById(R.id.supply_rl_card_positive);
        rlValidityPeriod = (RelativeLayout) findViewById(R.id.supply_rl_validity_period);
        rlHoldCard = (RelativeLayout) findViewById(R.id.supply_rl_hold_card);
        tvCardPositive = (TextView) findViewById(R.id.supply_tv_card_positive);
        tvValidityPeriod = (TextView) findViewById(R.id.supply_tv_validity_period);
        tvHoldCard = (TextView) findViewById(R.id.supply_tv_hold_card);
        btnSubmit = (Button) findViewById(R.id.supply_btn_card_submit);
        apiClient = new ApiClient(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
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

    /** The photo of each step has its own file, so the path survives a recreated screen. */
    private File photoFile(int step) {
        File dir = new File(Environment.getExternalStorageDirectory(), "kkAltevia");
        dir.mkdirs();
        return new File(dir, "supply_" + step + ".jpg");
    }

    /** The step is also the request code. */
    private void takePhoto(int step) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile(step)));
        startActivityForResult(intent, step);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode >= 1 && requestCode <= 3) {
            String path = photoFile(requestCode).getPath();
            if (LogUtils.fileExists(path)) {
                uploadPhoto(requestCode, path);
            }
        }
    }

    private void uploadPhoto(int step, String path) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("picture", LogUtils.encodeFile(path));
        map.put("pictureKind", step);
        map.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("uploadsupplypicture"), map, new SupplyCardUploadCallback(this, step));
    }

    /** Submit is enabled only when all three photos are uploaded. */
    final void refreshUploadState() {
        btnSubmit.setEnabled(positiveUploaded && validityUploaded && holdCardUploaded);
    }

    private void submitSupplyInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // 1 = ID card, as the "inCome" extra of the success screen
        map.put("supplyKind", 1);
        map.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("submitsupplyinfo"), map, new SupplyCardAuthCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }
}
