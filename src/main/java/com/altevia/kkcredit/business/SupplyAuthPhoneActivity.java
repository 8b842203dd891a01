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
 * 补充手机认证资料: three photos are taken with the camera and uploaded one by one as steps 4-6;
 * once all three are uploaded the supplement can be submitted.
 */
public class SupplyAuthPhoneActivity extends BaseActicity implements View.OnClickListener {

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

    private ApiClient apiClient;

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
        rlPhotoOne = (RelativeLayout) findViewById(R.id.supply_rl_photo_one);
        rlPhotoTwo = (RelativeLayout) findViewById(R.id.supply_rl_photo_two);
        rlPhotoThree = (RelativeLayout) findViewById(R.id.supply_rl_photo_three);
        tvMsgOneSuccess = (TextView) findViewById(R.id.supply_tv_msg_one);
        tvMsgTwoSuccess = (TextView) findViewById(R.id.supply_tv_msg_two);
        tvMsgThreeSuccess = (TextView) findViewById(R.id.supply_tv_msg_three);
        btnSubmit = (Button) findViewById(R.id.supply_btn_phone_submit);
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
        rlPhotoOne.setOnClickListener(this);
        rlPhotoTwo.setOnClickListener(this);
        rlPhotoThree.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supply_rl_photo_one:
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
        if (resultCode == RESULT_OK && requestCode >= 4 && requestCode <= 6) {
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
        apiClient.post(apiClient.getUrl("uploadsupplypicture"), map, new SupplyPhoneUploadCallback(this, step));
    }

    /** Submit is enabled only when all three photos are uploaded. */
    final void refreshUploadState() {
        btnSubmit.setEnabled(photoOneUploaded && photoTwoUploaded && photoThreeUploaded);
    }

    private void submitSupplyInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        // 2 = mobile authorisation, as the "inCome" extra of the success screen
        map.put("supplyKind", 2);
        map.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("submitsupplyinfo"), map, new SupplyPhoneAuthCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }
}
