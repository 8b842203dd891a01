/*
 * Runs a camera capture screen for ID-card or face photos; a mode from 0 to 3, passed through the
 * fragment arguments, picks which. The host must call initialize or setActivity before the view is
 * created, because onCreateView resolves resources through that activity and the result handler is
 * built there. onCreateView inflates the layout for the mode and sets up PhotoModule. A tap on the
 * button stores frame and preview geometry in the package fields and shoots; onPictureTaken then
 * crops or rotates the image, checks for a face, shrinks the JPEG and posts a ResultDelivery that
 * calls the callback on the main thread.
 */
package com.cytalin.face.livenessdetectionviewsdk.capture;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.camerasdk.CameraContract;
import com.cytalin.camerasdk.PhotoModule;
import com.cytalin.face.livenessdetectorsdk.model.AccessInfo;
import com.cytalin.face.livenessdetectorsdk.utilities.common.ImageUtil;
import com.cytalin.face.livenessdetectorsdk.utilities.common.Logger;
import com.cytalin.face.livenessdetectorsdk.utilities.face.FaceDetector;
import com.cytalin.face.livenessdetectorsdk.utilities.face.FaceInfo;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;

public class CaptureFragment extends Fragment implements View.OnTouchListener, CameraContract.PictureCallback {
    /**
     * As the code uses them, modes 0 and 1 take ID-card pictures with the back camera and crop
     * them to the on-screen frame. Mode 2 uses the front camera and mode 3 the back camera for
     * face pictures, which are rotated instead of cropped.
     */
    public static final int MODE_BACK_CAMERA_FACE = 2;
    public static final int MODE_BACK_ID_CARD = 1;
    public static final int MODE_FRONT_CAMERA_FACE = 3;
    public static final int MODE_FRONT_ID_CARD = 0;
    public static final String logTag = CaptureFragment.class.getSimpleName();
    private Activity activity;
    CaptureCallback callback;
    PhotoModule cameraController = new PhotoModule();
    /**
     * The crop, frame and screen fields are written by TakePictureClickListener at each tap and
     * read by cropBitmap; they stay 0 until the first tap.
     */
    int cropBottom;
    int cropLeft;
    int cropRight;
    int cropTop;
    private AccessInfo accessInfo;
    int frameBottom;
    int frameLeft;
    int frameRight;
    int frameTop;
    private Handler handler;
    private int mode = 0;
    View previewView;
    private View rootView;
    int screenHeight;
    int screenWidth;
    ImageView skeletonImageView;
    private ImageButton takePictureButton;
    private View.OnClickListener takePictureClickListener = new TakePictureClickListener(this);

    /**
     * AccessInfo travels as its toString text and is parsed back with AccessInfo.fromJson in
     * onCreate, so that text must be JSON fromJson accepts.
     */
    public static CaptureFragment newInstance(AccessInfo accessInfo, int mode) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putString("accessInfo", accessInfo.toString());
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    public void initialize(Activity activity, CaptureCallback callback) {
        setActivity(activity);
        setCallback(callback);
    }

    /**
     * Binds the handler to the activity's main looper, so results from onPictureTaken are
     * delivered on the UI thread.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(activity.getMainLooper());
    }

    public void setCallback(CaptureCallback callback) {
        this.callback = callback;
    }

    /**
     * Passes the chosen camera's id, a max picture size of 1920 and a preview ratio of 1.77 as
     * extras on the activity's intent before PhotoModule init and onCreate run. The loop has no
     * break, so when several cameras face the wanted way, the last one's id is what remains in the
     * intent; when none does, no extras are written.
     */
    private void setupPhotoModule() {
        int i;
        Logger.info(logTag, "[BEGIN] setPhotoModule");
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        int expectedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        if (this.mode == 0 || this.mode == 1) {
            expectedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        } else if (this.mode == 2) {
            expectedFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        } else if (this.mode == 3) {
            expectedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        Logger.verbose(logTag, "num of camera : " + cameraCount);
        for (i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, info);
            Logger.verbose(logTag, "camera id: " + i + ", facing: " + info.facing + ", expect facing: " + expectedFacing);
            if (info.facing == expectedFacing) {
                this.activity.getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);
                this.activity.getIntent().putExtra("max-picture-size", 1920);
                this.activity.getIntent().putExtra("target-preview-ratio", 1.77f);
            }
        }
        // Reads rootView, so this method may only run after onCreateView has inflated the layout.
        this.previewView = this.rootView.findViewById(getResources().getIdentifier("cytalin_face_cameraPreviewView", "id", this.activity.getPackageName()));
        this.cameraController.init(this.activity, this.previewView);
        this.cameraController.setOptions(true, false);
        this.cameraController.onCreate();
        this.cameraController.setPictureCallback(this);
        Logger.info(logTag, "[END] setPhotoModule");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a JSONException the error is only logged: accessInfo stays null and, because getInt
        // comes after fromJson, mode stays 0.
        try {
            if (getArguments() != null) {
                this.accessInfo = AccessInfo.fromJson(getArguments().getString("accessInfo"));
                this.mode = getArguments().getInt("mode");
            }
        } catch (JSONException e) {
            Logger.log(logTag, "JSONException", e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.cameraController != null) {
            this.cameraController.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.cameraController != null) {
            this.cameraController.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.cameraController != null) {
            this.cameraController.onStop();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info(logTag, "[BEGIN] onCreateView called");
        // Layouts and ids are looked up by name in the host activity's package at run time. Modes
        // 0 and 1 share one layout and the ID-card skeleton; modes 2 and 3 share another layout
        // with the face skeleton.
        int skeletonImageViewId = getResources().getIdentifier("cytalin_face_idcardSkeletonImageView", "id", this.activity.getPackageName());
        if (this.mode == 0 || this.mode == 1) {
            this.rootView = inflater.inflate(getResources().getIdentifier("cytalin_database_image_fanpai", "layout", this.activity.getPackageName()), container, false);
            skeletonImageViewId = getResources().getIdentifier("cytalin_face_idcardSkeletonImageView", "id", this.activity.getPackageName());
        } else if (this.mode == 2) {
            this.rootView = inflater.inflate(getResources().getIdentifier("cytalin_database_image_leiizhengjianzhao", "layout", this.activity.getPackageName()), container, false);
            skeletonImageViewId = getResources().getIdentifier("cytalin_face_faceSkeletonImageView", "id", this.activity.getPackageName());
        } else if (this.mode == 3) {
            this.rootView = inflater.inflate(getResources().getIdentifier("cytalin_database_image_leiizhengjianzhao", "layout", this.activity.getPackageName()), container, false);
            skeletonImageViewId = getResources().getIdentifier("cytalin_face_faceSkeletonImageView", "id", this.activity.getPackageName());
        }
        this.skeletonImageView = (ImageView) this.rootView.findViewById(skeletonImageViewId);
        this.takePictureButton = (ImageButton) this.rootView.findViewById(getResources().getIdentifier("cytalin_face_takePictureButton", "id", this.activity.getPackageName()));
        Logger.info(logTag, "set take photo image button, mTakePhotoImageButton: " + this.takePictureButton);
        this.takePictureButton.setOnClickListener(this.takePictureClickListener);
        // Runs after inflation, so the preview view it looks up inside rootView exists.
        setupPhotoModule();
        // Only the two ID-card modes set a hint text and skeleton image; the face modes keep what
        // their layout declares.
        if (this.mode == 1) {
            ((TextView) this.rootView.findViewById(getResources().getIdentifier("cytalin_face_hintTextView", "id", this.activity.getPackageName()))).setText(getResources().getIdentifier("cytalin_face_database_image_hint_back", "string", this.activity.getPackageName()));
            this.skeletonImageView.setImageResource(getResources().getIdentifier("cytalin_face_idcard_shade_skeleton_minimum1", "drawable", this.activity.getPackageName()));
        } else if (this.mode == 0) {
            ((TextView) this.rootView.findViewById(getResources().getIdentifier("cytalin_face_hintTextView", "id", this.activity.getPackageName()))).setText(getResources().getIdentifier("cytalin_face_database_image_hint_front", "string", this.activity.getPackageName()));
            this.skeletonImageView.setImageResource(getResources().getIdentifier("cytalin_face_idcard_shade_skeleton_minimum2", "drawable", this.activity.getPackageName()));
        }
        Logger.info(logTag, "[END] onCreateView done");
        return this.rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The camera controller is destroyed on detach; onPause and onStop above only forward
        // their lifecycle calls.
        this.cameraController.onDestroy();
    }

    // The captured image is rotated against the preview: preview y maps to image x and preview x to image y.
    public Bitmap cropBitmap(Bitmap bitmap) {
        // Example: a 1920x1080 image with screenHeight 1920, screenWidth 1080, frame top 400,
        // bottom 1000, left 100, right 980, cropTop 0 and cropRight 1080 gives x = 1920*400/1920 =
        // 400, y = 1080*(1080-980)/1080 = 100, width 600 and height 880. Image y is measured from
        // the preview's right edge. screenWidth and screenHeight are divisors, so a tap must have
        // set them first.
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        return Bitmap.createBitmap(bitmap, (int) (((double) imageWidth) * (((double) (this.frameTop - this.cropTop)) / ((double) this.screenHeight))), (int) (((double) imageHeight) * (((double) (this.cropRight - this.frameRight)) / ((double) this.screenWidth))), (int) (((double) imageWidth) * (this.frameBottom - this.frameTop) / this.screenHeight), (int) (((double) imageHeight) * (this.frameRight - this.frameLeft) / this.screenWidth));
    }

    @Override
    public void onPictureTaken(byte[] data, CameraContract.CameraHandle camera) {
        Logger.verbose(logTag, "[BEGIN] onPictureTaken...");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4 and has no alpha, which halves the decoded
        // bitmap's memory.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap capturedImage = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        Logger.verbose(logTag, "original size " + capturedImage.getWidth() + "x" + capturedImage.getHeight());
        // In the face modes faceRects and success keep these values, so those results always reach
        // the callback with a null face.
        List<FaceInfo> faceRects = null;
        boolean success = false;
        String msg = "";
        if (this.mode == 0 || this.mode == 1) {
            capturedImage = cropBitmap(capturedImage);
            // Widths above 1925 are scaled to 1920, keeping the aspect ratio, with the height
            // forced even. For example, 3000x2001 gives (1920/3000)*2001 = 1280.64, which becomes
            // 1280. Widths from 1921 to 1925 are left unscaled.
            if (capturedImage.getWidth() > 1925) {
                int height = (int) ((1920.0f / ((float) capturedImage.getWidth())) * ((float) capturedImage.getHeight()));
                if (1 == (height & 1)) {
                    height--;
                }
                capturedImage = Bitmap.createScaledBitmap(capturedImage, 1920, height, true);
            }
            // Any odd side is then trimmed by one pixel through getSubImage, so the sizes
            // requested are even; for example, 1919x1201 becomes 1918x1200.
            int imageWidth = capturedImage.getWidth();
            int imageHeight = capturedImage.getHeight();
            if ((imageHeight & 1) == 1) {
                imageHeight--;
            }
            if ((imageWidth & 1) == 1) {
                imageWidth--;
            }
            if (!(imageHeight == capturedImage.getHeight() && imageWidth == capturedImage.getWidth())) {
                capturedImage = ImageUtil.getSubImage(capturedImage, imageWidth, imageHeight);
                Logger.info(logTag, "get sub image, width: " + capturedImage.getWidth() + " imageHeight: " + capturedImage.getHeight());
            }
            Logger.verbose(logTag, "final image size, width: " + capturedImage.getWidth() + " height: " + capturedImage.getHeight());
            faceRects = FaceDetector.detect(capturedImage);
            if (faceRects.isEmpty()) {
                Logger.warn(logTag, "no face on image");
                msg = "上传图像中没有人脸";
            } else {
                // Only the first detected face is judged, and only it is later sent.
                FaceInfo rect = faceRects.get(0);
                Logger.info(logTag, "face rect: " + rect.toString());
                // A face is accepted only if its right edge reaches at least the image's
                // horizontal middle (right*2 >= width) and it is at least 140 px wide and tall.
                // msg names each outcome but goes only to the log.
                if (rect.bounds.right * 2 >= capturedImage.getWidth()) {
                    if (rect.bounds.width() < 140 || rect.bounds.height() < 140) {
                        Logger.error(logTag, "should bigger than 140");
                        Logger.error(logTag, "Current size: " + rect.bounds.width() + " * " + rect.bounds.height());
                        msg = "上传图像中的人脸太小";
                    } else {
                        success = true;
                        msg = "检测成功";
                    }
                } else {
                    msg = "未对准摄像瞄准框";
                }
            }
            Logger.verbose(logTag, msg);
        } else if (this.mode == 3 || this.mode == 2) {
            int i;
            Camera.CameraInfo info = new Camera.CameraInfo();
            int cameraCount = Camera.getNumberOfCameras();
            int expectedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            if (this.mode == 3) {
                expectedFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else if (this.mode == 2) {
                expectedFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            // The first camera with the wanted facing is used. If none matches, info still holds
            // the last camera queried.
            for (i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == expectedFacing) {
                    break;
                }
            }
            int degrees = 0;
            switch (this.activity.getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }
            // Display rotation is combined with the sensor orientation, using a mirrored formula
            // for a front camera or a single camera. Example: a back camera with orientation 90 at
            // ROTATION_0 gives (90-0+360)%360 = 90, so rotate gets 270. A front camera with
            // orientation 270 gives (360-270)%360 = 90.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT || cameraCount == 1) {
                degrees = (360 - ((degrees + info.orientation) % 360)) % 360;
            } else {
                degrees = ((info.orientation - degrees) + 360) % 360;
            }
            capturedImage = ImageUtil.rotate(capturedImage, degrees + 180);
        }
        // The image is first encoded at quality 80. Above 614400 bytes it is re-encoded at a
        // quarter of each side and quality 25; above 204800 bytes, at full size and quality 25.
        // The new size is not checked again, so a 300 KB result simply becomes a full-size
        // quality-25 JPEG.
        byte[] jpgData = ImageUtil.compressToJpeg(capturedImage, 80);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        if (jpgData.length > 614400) {
            Bitmap.createScaledBitmap(capturedImage, capturedImage.getWidth() / 4, capturedImage.getHeight() / 4, false).compress(Bitmap.CompressFormat.JPEG, 25, outputStream);
            jpgData = outputStream.toByteArray();
        } else if (jpgData.length > 204800) {
            capturedImage.compress(Bitmap.CompressFormat.JPEG, 25, outputStream);
            jpgData = outputStream.toByteArray();
        }
        // Posted through the main-looper handler, so setActivity must have run or handler is null.
        this.handler.post(new ResultDelivery(this, jpgData, success, faceRects));
        Logger.info(logTag, "[END] onPictureTaken done");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false, so the touched view still handles the event itself.
        this.cameraController.onPreviewTouch();
        return false;
    }
}
