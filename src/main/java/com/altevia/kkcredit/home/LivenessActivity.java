/*
 * Hosts a capture fragment from the face SDK in liveness_fl_container and acts as its
 * CaptureCallback. onCreate sets the layout and then calls super.init. initViews finds or adds the
 * fragment and hands it this activity. When a capture arrives, onCaptureResult forwards the JPEG
 * bytes to ApplyCreditLimitActivity and ends this screen.
 */
package com.altevia.kkcredit.home;

import android.content.Intent;
import android.os.Bundle;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.cytalin.face.livenessdetectionviewsdk.capture.CaptureCallback;
import com.cytalin.face.livenessdetectionviewsdk.capture.CaptureFragment;
import com.cytalin.face.livenessdetectorsdk.model.AccessInfo;
import com.cytalin.face.livenessdetectorsdk.utilities.face.FaceInfo;

/**
 * 活体检测：拍一张本人面部照片，作为验证包交给申请额度页（个人信息页签，TYPE 3001）。
 * Started by HomeFragment.checkCreditAuth while the identity step is not done.
 */
public class LivenessActivity extends BaseActicity implements CaptureCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liveness_activity_layout);
        super.init(this);
    }

    /**
     * Mode 2 takes the photo with the front (selfie) camera, facing 1. After a recreation the
     * restored fragment is reused; either way it gets this activity before its view is made.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Looked up first because after a recreation the framework restores the fragment itself,
        // and adding another would stack two capture screens.
        CaptureFragment captureFragment = (CaptureFragment) getFragmentManager().findFragmentById(R.id.liveness_fl_container);
        if (captureFragment == null) {
            // This screen calls no face-service API; the capture screen only carries the access info.
            captureFragment = CaptureFragment.newInstance(new AccessInfo("", ""), CaptureFragment.MODE_BACK_CAMERA_FACE);
            getFragmentManager().beginTransaction().add(R.id.liveness_fl_container, captureFragment).commit();
        }
        captureFragment.initialize(this, this);
    }

    /**
     * The JPEG becomes the verification package that ApplyCreditLimitActivity stores for the
     * identity step.
     */
    @Override
    public void onCaptureResult(byte[] jpegData, FaceInfo faceInfo) {
        Intent intent = new Intent(this, ApplyCreditLimitActivity.class);
        intent.putExtra("TYPE", 3001);
        // Only the JPEG bytes travel; faceInfo is not passed on.
        intent.putExtra("verificationPackage", jpegData);
        startActivity(intent);
        // Finished so that going back from the apply screen does not reopen the capture.
        finish();
    }
}
