/*
 * Shared flow of the two supplement screens. A subclass passes its first step and supply kind,
 * calls takePhoto for a tile and submitSupplyInfo for its button, and supplies the two callbacks.
 * onActivityResult sends camera results to uploadPhoto, and sends prompt results that ask for the
 * camera to startCamera. Subclasses must create apiClient in initData before any upload or
 * submission; onDestroy cancels its pending requests.
 */
package com.altevia.kkcredit.business;

import android.content.Intent;

import com.altevia.kkcredit.applycreditlimit.CameraActivity;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * What the two supplement screens share: three photos taken with the app's camera screen and
 * uploaded one by one as steps firstStep..firstStep+2, then the supplement submitted as supplyKind.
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

    /** The camera's request code (and its "type", which names the photo file) is CAMERA + step. */
    static final int CAMERA = 10;

    /** The step is also the request code of what takePhoto opens; here the camera itself. */
    void takePhoto(int step) {
        startCamera(step);
    }

    void startCamera(int step) {
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("type", CAMERA + step);
        startActivityForResult(intent, CAMERA + step);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, so neither an upload nor a camera start happens.
        if (data == null) {
            return;
        }
        // Camera results carry CAMERA + step, so subtracting CAMERA gives the step back: request
        // code 12 with first step 1 gives step 2.
        int step = requestCode - CAMERA;
        if (step >= firstStep && step <= firstStep + 2) {
            String path = data.getStringExtra("ImgPath");
            // The upload goes out only when LogUtils.fileExists accepts the returned path.
            if (LogUtils.fileExists(path)) {
                uploadPhoto(step, path);
            }
        } else if (requestCode >= firstStep && requestCode <= firstStep + 2 && data.getBooleanExtra("openCamera", false)) {
            startCamera(requestCode);
        }
    }

    private void uploadPhoto(int step, String path) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("picture", LogUtils.encodeFile(path));
        // The step doubles as the photo kind: 1-3 for the ID card and 4-6 for the phone.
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
