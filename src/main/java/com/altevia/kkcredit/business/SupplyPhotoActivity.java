package com.altevia.kkcredit.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * What the two supplement screens share: three photos taken with the camera and uploaded one by
 * one as steps firstStep..firstStep+2, then the supplement submitted as supplyKind.
 */
abstract class SupplyPhotoActivity extends BaseActicity {

    private final int firstStep;
    private final int supplyKind;
    ApiClient apiClient;

    SupplyPhotoActivity(int firstStep, int supplyKind) {
        this.firstStep = firstStep;
        this.supplyKind = supplyKind;
    }

    /** The answer to the upload of one photo. */
    abstract ResponseCallback uploadCallback(int step);

    /** The answer to the submission. */
    abstract ResponseCallback submitCallback();

    /** The photo of each step has its own file, so the path survives a recreated screen. */
    private File photoFile(int step) {
        File dir = new File(Environment.getExternalStorageDirectory(), "kkAltevia");
        dir.mkdirs();
        return new File(dir, "supply_" + step + ".jpg");
    }

    /** The step is also the request code. */
    void takePhoto(int step) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile(step)));
        startActivityForResult(intent, step);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode >= firstStep && requestCode <= firstStep + 2) {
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
        apiClient.post(apiClient.getUrl("uploadsupplypicture"), map, uploadCallback(step));
    }

    /** supplyKind is also the "inCome" extra of the success screen: 1 ID card, 2 mobile. */
    void submitSupplyInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("supplyKind", supplyKind);
        map.put("token", userInfo.getToken());
        apiClient.post(apiClient.getUrl("submitsupplyinfo"), map, submitCallback());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (apiClient != null) {
            apiClient.cancelAll();
        }
    }
}
