/*
 * Shows and collects a user's identity details for a credit-limit application: name, ID card
 * number, validity, city, marriage status, education, and front and back ID card photos. initViews
 * reads the shared ApplyProgressInfo and uses its auth statuses to pick an editable or a locked
 * screen. It fills the fields through fillIdentityInfo and restores saved photos through
 * PictureLoadTask runnables posted on the handler. Clicks open chooser activities, an action sheet
 * or the camera; onActivityResult stores each choice and recomputes the submit button from six
 * filled flags. Captured photos are posted to the graphicsAnaly endpoint and the confirmed form to
 * submitinfo, each with a callback object that is given this fragment.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.KeyValueAdapter;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.ApplyProgressInfo;
import com.altevia.kkcredit.entities.IdentityInfo;
import com.altevia.kkcredit.entities.KeyValue;
import com.altevia.kkcredit.entities.SysEnumInfo;
import com.altevia.kkcredit.util.BitmapUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.MoneyFormatter;
import com.altevia.kkcredit.view.ActionSheet;
import com.altevia.kkcredit.view.NoticeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so a single onClick switch on the view id handles every
 * control registered in initListeners.
 */
public class UserInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These fields cannot be private, because the generated UserInfoFragment$$ViewBinder assigns
     * them directly. They hold views only between ButterKnife.bind in onCreateView and
     * ButterKnife.unbind in onDestroyView, and are null outside that span.
     */
    @Bind(R.id.userinfo_ll_cardPositive)    LinearLayout llCardPositive;
    @Bind(R.id.userinfo_ll_cardCon)         LinearLayout llCardCon;
    @Bind(R.id.userinfo_img_positive_success) ImageView imgPositiveSuccess;
    @Bind(R.id.userinfo_rl_positive_success)  RelativeLayout rlPositiveSuccess;
    @Bind(R.id.userinfo_rl_positive_again)    RelativeLayout rlPositiveAgain;
    @Bind(R.id.userinfo_img_con_success)      ImageView imgConSuccess;
    @Bind(R.id.userinfo_rl_con_success)       RelativeLayout rlConSuccess;
    @Bind(R.id.userinfo_rl_con_again)         RelativeLayout rlConAgain;

    @Bind(R.id.userinfo_rv_marriageStatus)    RelativeLayout RvMarriageStatus;
    @Bind(R.id.userInfo_rv_education)         RelativeLayout RvEducation;
    @Bind(R.id.userinfo_rv_cityChoice)        RelativeLayout RvCityChoice;
    @Bind(R.id.userInfo_tv_education)         TextView       TvEducation;
    @Bind(R.id.userinfo_tv_marriageStatus)    TextView       TVmarriageStatus;
    @Bind(R.id.userinfo_tv_cityChoice)        TextView       TvcityChoice;
    @Bind(R.id.userinfo_tv_cardNumber)        TextView       TvCardNumber;
    @Bind(R.id.userInfo_btn_submit)           Button         BtnSubmit;
    @Bind(R.id.userinfo_tv_relName)           TextView       TvRelName;
    @Bind(R.id.userInfo_edt_inviteCode)       EditText       edtInviteCode;

    @Bind(R.id.userinfo_img_cityChoice)       ImageView      ImgCityChoice;
    @Bind(R.id.userinfo_img_marriageStatus)   ImageView      ImgMarriageStatus;
    @Bind(R.id.userInfo_img_education)        ImageView      ImgEducation;

    @Bind(R.id.userinfo_btn_edit)             Button         BtnEdit;
    @Bind(R.id.userinfo_btn_takePhoto)        Button         BtnTakePhoto;

    /**
     * Cached from getActivity() in onCreateView; later code uses it to start activities, inflate
     * dialogs and read preferences.
     */
    FragmentActivity activity;
    ApiClient httpClient;

    private SysEnumInfo sysEnumInfo;//系统枚举
    private IdentityInfo identityInfo;
    /**
     * Set only when ApplyProgressInfo has both a mobile auth record and a credit verify record.
     * Otherwise both keep their previous values, which are null on a first run.
     */
    private String mobileAuthStatus;
    private String creditAuthStatus;

    /**
     * Opened in initViews under a name built from the user id. This class only reads the
     * idCardPositivePath and idCardConPath keys from it.
     */
    SharedPreferences idCardPrefs;//保存拍摄的正反面照片路径

    /**
     * Compared with equals in setCardViewState and PictureLoadTask to choose between the
     * front-card views and fields and the back-card ones.
     */
    private final static String TYPE_POSITIVE = "positive";//图片类型：正面
    private final static String TYPE_CON = "con";//反面
    private PictureLoadTask positiveLoadTask;//正面图载入、显示任务
    private PictureLoadTask conLoadTask;
    /**
     * Card states for setCardViewState. EMPTY shows the add-photo label. UPLOADED shows the
     * success view together with the retake control. VERIFIED shows the success view without
     * retake.
     */
    private static final int STATE_EMPTY = 1;//空白
    static final int STATE_UPLOADED = 2;//上传成功
    private static final int STATE_VERIFIED = 3;//审核成功

    /**
     * The codes are what submitUserInfo sends. The names and labels only fill the text views and
     * the education chooser extra.
     */
    String cityCode = "";
    private String cityName = "";
    String marriageLabel = "";
    String marriageCode = "";
    private String educationLabel = "";
    String educationCode = "";

    String userName = "";
    String idCardNo = "";
    String validDate = "";

    /**
     * Six flags read together by updateSubmitState. They are raised from stored data in
     * fillIdentityInfo and from chooser results in onActivityResult. Apart from validDateFilled,
     * which is copied, no method here sets one back to false.
     */
    boolean nameFilled = false;
    boolean idCardFilled = false;
    boolean validDateFilled = false;
    private boolean cityFilled = false;
    boolean marriageFilled = false;
    private boolean educationFilled = false;

    /**
     * Gates retryPictureAnalysis, which sends only while this value is below 5.
     */
    int retryCount = 0;//重试次数

    /**
     * Assigned by PictureLoadTask.run before it sends message 5 (front) or 6 (back).
     */
    BitmapDrawable positiveBitmap = null;
    BitmapDrawable conBitmap = null;
    /**
     * Cleared only in the locked branch of initViews when a card has no saved photo. Tapping that
     * empty card then opens nothing.
     */
    private boolean positiveEnabled = true;
    private boolean conEnabled = true;

    /**
     * Shared by the PictureLoadTask runnables: they are posted to it, and they send their
     * completion messages back through it. onDestroyView removes the pending ones from it.
     */
    private Handler handler = new UserInfoImageHandler(this);
    /**
     * Holds a stored picture string for each user id; retryPictureAnalysis reads it.
     */
    private SharedPreferences livenessPrefs;
    /**
     * Shared progress record; initViews reads the identity record and the auth records from it.
     */
    protected ApplyProgressInfo progressInfo;
    private KeyValueAdapter marriageAdapter;
    /**
     * Marriage options from the system enums, in list order; toLabelArray turns them into the
     * action sheet's button titles.
     */
    List<KeyValue> marriageOptions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before init is called, so anything init triggers already sees the
        // fields set.
        View view = inflater.inflate(R.layout.userinfo_fragment_layout, null);
        activity = getActivity();
        ButterKnife.bind(this, view);
        init(activity, view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // fillIdentityInfo reads the same system enum source again. This list feeds both the
        // adapter and the action sheet titles.
        marriageOptions = MoneyFormatter.getSysEnumInfo()//获取数据
                .geteMarriage();
        marriageAdapter = new KeyValueAdapter(activity, marriageOptions );
        httpClient = new ApiClient(activity);
        /* 初始化"提交"按钮 */
        BtnSubmit.setEnabled(false);
        // Starts in the same dimmed, disabled look that updateSubmitState uses while any field is
        // missing.
        BtnSubmit.setTextColor(getResources().getColor(R.color.white_30t));
        /* 初始化"邀请码"输入框 */
        edtInviteCode.clearFocus();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // One preferences file per user id, so photo paths saved under one account are not shown
        // for another.
        idCardPrefs = activity.getSharedPreferences("idCard" + userInfo.getUserId(), Context.MODE_PRIVATE);
        livenessPrefs = activity.getSharedPreferences("livenessPackage", Context.MODE_PRIVATE);
        String positiveImagePath = idCardPrefs.getString("idCardPositivePath", "");
        String conImagePath = idCardPrefs.getString("idCardConPath", "");

        progressInfo = ApplyProgressInfo.getInstance();
        identityInfo = progressInfo.getIdentityInfo();
        // Both statuses are read only when both records exist. A missing record leaves them null,
        // and null passes every not-equal test below.
        if (progressInfo.getMobileAuth() != null && progressInfo.getCreditVerify() != null) {
            mobileAuthStatus = progressInfo.getMobileAuth().getAuthStatus();
            creditAuthStatus = progressInfo.getCreditVerify().getAuthStatus();
        }

        /* id未认证 */
        if (!"3".equals(progressInfo.getIdentityInfo().getAuthStatus())
                && !"3".equals(creditAuthStatus)
                && !"2".equals(mobileAuthStatus)
                && !"3".equals(mobileAuthStatus)) {
            // Editable branch. It is taken when the identity and credit statuses are not "3" and
            // the mobile status is neither "2" nor "3". Example: identity "1", credit null and
            // mobile "1" land here, while a mobile status of "2" alone sends the screen to the
            // locked branch.
            fillIdentityInfo(true);    /* 填充基本信息 */
            /* 恢复基本信息提交之前的界面内容 */
            if(!TextUtils.isEmpty(identityInfo.getIdCardNo())&&!TextUtils.isEmpty(positiveImagePath)){
                // The front card shows as uploaded only when an ID number is stored and a photo
                // path was saved. The photo is decoded by a posted PictureLoadTask instead of
                // inline.
                setCardViewState(TYPE_POSITIVE,STATE_UPLOADED);/* 正面图设为已识别状态 */
                positiveLoadTask =new PictureLoadTask(handler,positiveImagePath,TYPE_POSITIVE);
                handler.post(positiveLoadTask);
                this.BtnEdit.setVisibility(View.VISIBLE);
                this.BtnTakePhoto.setVisibility(View.VISIBLE);
            }else {
                setCardViewState(TYPE_POSITIVE,STATE_EMPTY); /* 正面图设为添加照片状态 */
            }

            // The back card needs isVaildDate true plus a saved back path; if either is missing,
            // the add-photo state is shown.
            if(identityInfo.isVaildDate()&&!TextUtils.isEmpty(conImagePath)){
                setCardViewState(TYPE_CON, STATE_UPLOADED);/* 反面图设为已识别状态 */
                conLoadTask =new PictureLoadTask(handler,conImagePath,TYPE_CON);
                handler.post(conLoadTask);
            }else {
                setCardViewState(TYPE_CON, STATE_EMPTY);/* 反面图设为上传照片状态 */
            }
            // Sets the edit and retake buttons from the ID number alone. This overrides the
            // visibility set in the front-card block above.
            if(! TextUtils.isEmpty(identityInfo.getIdCardNo())) {
                this.BtnEdit.setVisibility(View.VISIBLE);
                this.BtnTakePhoto.setVisibility(View.VISIBLE);
            } else{
                this.BtnEdit.setVisibility(View.GONE);
                this.BtnTakePhoto.setVisibility(View.GONE);
            }
        }

        /* 已认证、不可编辑 */
        else {
            // Locked branch: fields are filled read-only, saved photos show the verified state
            // without retake, and the edit and retake buttons are hidden.
            fillIdentityInfo(false);
            // 设置身份证正面、反面照片
            if(!TextUtils.isEmpty(identityInfo.getIdCardNo())&&!TextUtils.isEmpty(positiveImagePath)) {
                setCardViewState(TYPE_POSITIVE, STATE_VERIFIED);
                positiveLoadTask =new PictureLoadTask(handler,positiveImagePath,TYPE_POSITIVE);
                handler.post(positiveLoadTask);
            }else{
                setCardViewState(TYPE_POSITIVE, STATE_EMPTY);
                // Empty and locked: the add-photo label is visible, but onClick skips it because
                // this flag is false.
                positiveEnabled = false;
            }

            if(identityInfo.isVaildDate()&&!TextUtils.isEmpty(conImagePath)) {
                setCardViewState(TYPE_CON, STATE_VERIFIED);
                conLoadTask =new PictureLoadTask(handler,conImagePath,TYPE_CON);
                handler.post(conLoadTask);
            }else{
                setCardViewState(TYPE_CON, STATE_EMPTY);
                conEnabled = false;
            }
            this.BtnEdit.setVisibility(View.GONE);
            this.BtnTakePhoto.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        // Every registered control is routed to this fragment's onClick. The success views are not
        // registered, so tapping a shown photo does nothing.
        super.initListeners();
        RvMarriageStatus.setOnClickListener(this);// 婚姻状况
        RvEducation.setOnClickListener(this);     // 学历
        RvCityChoice.setOnClickListener(this);//现居住地
        llCardPositive.setOnClickListener(this);// 身份证正面照片
        llCardCon.setOnClickListener(this);    // 身份证反面照片
        BtnSubmit.setOnClickListener(this);   // 数据提交
        BtnEdit.setOnClickListener(this);
        BtnTakePhoto.setOnClickListener(this);
        rlPositiveAgain.setOnClickListener(this);
        rlConAgain.setOnClickListener(this);
    }

    /**
     *  更新[提交]按钮点击状态
     */
    public void updateSubmitState() {
        /* 编辑条件都满足时 [提交]按钮可以点击 */
        if (nameFilled && idCardFilled && validDateFilled
                && cityFilled && marriageFilled && educationFilled) {
            // Enabled only when all six flags are true. Example: name, ID number, city, marriage
            // and education are filled but isVaildDate is false. validDateFilled then stays false
            // and the button stays dimmed.
            BtnSubmit.setEnabled(true);
            BtnSubmit.setTextColor(getResources().getColor(R.color.font_white));
        }else {
            BtnSubmit.setEnabled(false);
            BtnSubmit.setTextColor(getResources().getColor(R.color.white_30t));
        }
    }

    @Override
    public void onClick(View view){
        // One Intent is built up front; only the branches that start an activity by class use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            /* 现居住地-打开"居住城市选择窗口" */
            case R.id.userinfo_rv_cityChoice:
                intent.setClass(activity, CitySelectedActivity.class);
                // Request code 200 brings the chosen city back to onActivityResult.
                startActivityForResult(intent, 200);
                break;

            /* 婚姻状况 */
            case R.id.userinfo_rv_marriageStatus:
                // The sheet's buttons are the marriage labels in list order. The selection goes to
                // MarriageStatusSheetListener, which is given this fragment.
                ActionSheet.createBuilder(getActivity(),
                        getActivity().getSupportFragmentManager())
                        .setCancelButtonTitle("取消")
                        .setOtherButtonTitles(toLabelArray(marriageOptions))
                        .setCancelableOnTouchOutside(true)
                        .setListener(new MarriageStatusSheetListener(this)).show();
                break;

            /* 学历 */
            case R.id.userInfo_rv_education:
                intent.setClass(activity, EducationActivity.class);

                // Passes the current education label only when one is set, then waits for request
                // code 100.
                if (!TextUtils.isEmpty(educationLabel)) {
                    intent.putExtra("eEducation", educationLabel);
                }
                startActivityForResult(intent, 100);
                break;

            /* 正面 -- 照片输入：先进入拍照提示页，确认后调用相机 */
            case R.id.userinfo_ll_cardPositive:/* 正面图标签点击事件 */
                // Goes through the prompt page with request code 4001. onActivityResult then opens
                // the camera with 4011, but only if the page returns openCamera set to true.
                if(positiveEnabled) {
                    intent.setClass(activity, PicturePromptActivity.class);
                    intent.putExtra("IMGTYPE", 4001);
                    startActivityForResult(intent, 4001);
                }
                break;

            // Retake skips the prompt page and opens the camera directly with request code 4011,
            // as BtnTakePhoto does below.
            case R.id.userinfo_rl_positive_again:
                // 正面：开启相机
                startCamera(4011);
                break;

            /* 反面 -- 照片输入 */
            case R.id.userinfo_ll_cardCon:/* 反面图标签点击事件 */
                // When conEnabled is false, as in the locked view with no back photo, the tap does
                // nothing.
                if (conEnabled) {
                    if (idCardFilled) { // 已有身份证号时才可上传反面照片
                        intent.setClass(activity, PicturePromptActivity.class);
                        intent.putExtra("IMGTYPE", 4002);
                        startActivityForResult(intent, 4002);
                    } else {/* 显示提示框 */
                        // Shown instead of the prompt page; nothing is started for request code
                        // 4002 on this path.
                        NoticeDialog.showDiyDialogWithBtnText(activity, "温馨提示",
                                "         请先上传正面身份证照片", "确定", true, true,
                                new NoticeSureListener(this));
                    }
                }
                break;
            case R.id.userinfo_rl_con_again:
                // 反面：开启相机
                startCamera(4012);
                break;

            case R.id.userinfo_btn_edit:/* 打开该用户的"姓名信息编辑"对话框 */
                // The typed name is handed to RelNameConfirmListener inside showEditNameDialog.
                showEditNameDialog();
                break;
            case R.id.userinfo_btn_takePhoto:
                // 正面：开启相机
                startCamera(4011);
                break;

            /* 数据提交 */
            case R.id.userInfo_btn_submit:
                // 打开"特别提示"窗口-再次确认提交内容是否无误
                showSubmitConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 弹出确认提示框
     */
    private void showSubmitConfirmDialog(){
        // The submit button does not post anything directly. This dialog first shows the name and
        // ID number, and its confirm button is given to DismissAndRefreshListener.
        View view = LayoutInflater.from(activity).inflate(R.layout.submit_userinfo_dialog, null);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_idCard = view.findViewById(R.id.tv_idCard);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        Button sureBtn = view.findViewById(R.id.btn_sure);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        tv_name.setText(userName);
        tv_idCard.setText(idCardNo);
        tv_title.setText("特别提示");
        tv_content.setText("身份有误将影响授信结果，一经确认无法更改，请确认");

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);

        // Both listeners receive the same dialog instance that is shown below.
        cancelBtn.setOnClickListener(new DismissDialogListener(this, dialog));
        sureBtn.setOnClickListener(new DismissAndRefreshListener(this, dialog));

        // 禁止点击对话框以外的区域关闭提示框
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void showEditNameDialog() {
        // Reuses the verification-code dialog layout as a name input: it is retitled, its image
        // view is hidden and its hint is changed.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.verification_code_dialog_layout, null);
        TextView t_top = view.findViewById(R.id.tv_title);
        ImageView iv_pen = view.findViewById(R.id.iv_vertification_code);
        EditText et_update = view.findViewById(R.id.et_input_vertification_code);
        SimpleDraweeView update_currentName = view.findViewById(R.id.img_vertificationCode);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        Button sureBtn = view.findViewById(R.id.btn_sure);

        t_top.setText("修改姓名");
        iv_pen.setBackgroundResource(R.mipmap.pencil);
        update_currentName.setVisibility(View.GONE);
        et_update.setHint("请输入姓名");

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setView(view);
        cancelBtn.setOnClickListener(new DismissOnlyListener(this, dialog));
        // The listener gets the EditText itself, not its text, so it reads whatever has been typed
        // when confirm is pressed.
        sureBtn.setOnClickListener(new RelNameConfirmListener(this, et_update, dialog));
        /* 禁止点击对话框以外的区域dismiss对话框 */
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /***
     * 提交
     */
    public void submitUserInfo(){
        /* 基本信息提交 */
        Map<String,Object> map = new HashMap<String,Object>();
        // Sends codes, not labels, for city, marriage and education. The invite code is read from
        // its field at call time and may be empty.
        map.put("userName", userName);
        map.put("locality",cityCode);
        map.put("marriage", marriageCode);
        map.put("education", educationCode);
        map.put("idCardNo",idCardNo);
        map.put("validDate",validDate);
        map.put("invitationCode", edtInviteCode.getText().toString());
        map.put("token",userInfo.getToken());
        // The reply goes to IdentitySubmitCallback, which is given this fragment.
        httpClient.post(httpClient.getUrl("submitinfo"), map, new IdentitySubmitCallback(this ));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen by requestCode and act only on a non-null data Intent. A chooser
        // closed without returning an Intent leaves the form as it was.
        super.onActivityResult(requestCode, resultCode, data);
        /* 选择学历 */
        if (requestCode == 100) {
            if (null != data) {
                this.TvEducation.setText(data.getStringExtra("eEducation"));
                // Label and code are stored separately: the label is shown and reused as the
                // chooser extra, and the code is what submitUserInfo sends.
                educationLabel = data.getStringExtra("eEducation");
                educationCode = data.getStringExtra("eEducationKey");
                educationFilled = true;
                updateSubmitState();
            }
          /* 选择居住城市 */
        } else if(requestCode == 200){
            if (null != data) {
                cityName = data.getStringExtra("cityName");
                cityCode = data.getStringExtra("cityCode");
                this.TvcityChoice.setText(data.getStringExtra("cityName"));
                cityFilled = true;
                updateSubmitState();
            }/* 打开相机 */
        } else if (requestCode == 4001) {
            // Prompt page result: the camera opens only when the page set openCamera to true.
            if(null != data && data.getBooleanExtra("openCamera", false)) {
                startCamera(4011);
            }
        } else if (requestCode == 4011) {
            if(data != null) {/* 请求图片分析 */
                // Front camera result uses analysis kind 5, the same number PictureLoadTask uses
                // as its front message code.
                onPictureCaptured(5, data.getStringExtra("ImgPath"));
            }
        }/* 反面 */
        else if(requestCode == 4002) {
            if(data != null && data.getBooleanExtra("openCamera", false)) {
                startCamera(4012);
            }
        }else if(requestCode == 4012){
            if(data != null) {/* 请求图片分析 */
                // Back camera result uses kind 6, matching the back message code in
                // PictureLoadTask.
                onPictureCaptured(6, data.getStringExtra("ImgPath"));
            }
        }
    }

    public void startCamera(int imgType) {
        // The request code doubles as the type extra, so the camera activity and onActivityResult
        // receive the same value, 4011 or 4012.
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("type", imgType);
        startActivityForResult(intent, imgType);
    }

    public void onPictureCaptured(int imgType, String imgPath){
        // If the file is missing, the method returns without sending any request.
        if(LogUtils.fileExists(imgPath)){
            analyzePicture(imgPath,imgType);
        }
    }


    public void analyzePicture(String imgPath, int imgType) {
        /* 请求图片分析 */
        Map<String,Object> map = new HashMap<String,Object>();
        // The picture is sent as the string returned by LogUtils.encodeFile. The callback receives
        // the kind and the path along with this fragment.
        map.put("picture", LogUtils.encodeFile(imgPath));
        map.put("pictureKind", imgType);
        map.put("token", userInfo.getToken());
        httpClient.post(httpClient.getUrl("graphicsAnaly"), map, new IdCardUploadCallback(this,imgType,imgPath));
    }

    public void retryPictureAnalysis(){ 
        // Sends only while retryCount is below 5 and calls setShowLoading(false) first. It uses
        // kind 4 and the string stored in livenessPrefs, not a file.
        if(retryCount < 5) {
            httpClient.setShowLoading(false);
            /* 请求图片分析 */
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("picture", livenessPrefs.getString(userInfo.getUserId(),""));
            map.put("pictureKind", 4);
            map.put("token",userInfo.getToken());
            httpClient.post(httpClient.getUrl("graphicsAnaly"), map, new UserInfoCallback(this ));
        }
    }

    BitmapDrawable loadBitmapDrawable(String filePath){
        Bitmap bitmap = null;
        // Decodes the file, rotates the bitmap by -90 and compresses it with 40. Each step runs
        // only if the one before returned a bitmap, so a failed decode still yields a
        // BitmapDrawable wrapping null.
        bitmap = LogUtils.decodeBitmap(filePath, 720);
        if(bitmap!=null)
            bitmap = BitmapUtils.rotate(-90, bitmap);
        if(bitmap!=null)
            bitmap = BitmapUtils.compress(bitmap,40);
        return new BitmapDrawable(bitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /***
     * 填充基本信息
     * @param editable 是否可编辑
     */
    public void fillIdentityInfo(boolean editable) {
        // Refreshes sysEnumInfo before the three lookups below, which read it.
        sysEnumInfo = MoneyFormatter.getSysEnumInfo();
        // With editable false the chooser rows are disabled, so tapping them does not reach
        // onClick.
        this.RvCityChoice.setEnabled(editable);// 现居住地
        this.RvMarriageStatus.setEnabled(editable);   // 婚姻状况
        this.RvEducation.setEnabled(editable);        // 学历
        userName = identityInfo.getUserName();
        idCardNo = identityInfo.getIdCardNo();
        cityCode = identityInfo.getLocality();
        cityName=findCityName(cityCode);
        marriageCode = identityInfo.getMarriage();
        marriageLabel=findMarriageLabel(marriageCode);
        educationCode = identityInfo.getEducation();
        educationLabel= findEducationLabel(educationCode);

        // 显示之前保存的用户信息
        this.TvRelName.setText(userName);
        this.TvCardNumber.setText(idCardNo);
        // Copied directly, so unlike the other flags it can also become false here.
        validDateFilled = identityInfo.isVaildDate();
        this.TvcityChoice.setText(cityName);
        this.TVmarriageStatus.setText(marriageLabel);
        this.TvEducation.setText(educationLabel);
        // A flag is raised only for non-empty text. An unmatched code makes the lookups return "",
        // which leaves the flag as it was.
        if (!TextUtils.isEmpty(userName))
            nameFilled = true;
        if (!TextUtils.isEmpty(idCardNo))
            idCardFilled = true;
        if (!TextUtils.isEmpty(cityName))
            cityFilled = true;
        if (!TextUtils.isEmpty(marriageLabel))
            marriageFilled = true;
        if (!TextUtils.isEmpty(educationLabel))
            educationFilled = true;
        updateSubmitState();
        // Locked mode runs updateSubmitState and then forces the button disabled, so even a
        // complete form cannot be submitted again.
        if(editable==false) {
            this.TvcityChoice.setTextColor(activity.getResources().getColor(R.color.font_hint_gray));
            this.TVmarriageStatus.setTextColor(activity.getResources().getColor(R.color.font_hint_gray));
            this.TvEducation.setTextColor(activity.getResources().getColor(R.color.font_hint_gray));
            BtnSubmit.setEnabled(false);
            BtnSubmit.setTextColor(getResources().getColor(R.color.white_30t));
            this.ImgCityChoice.setVisibility(View.GONE);
            this.ImgMarriageStatus.setVisibility(View.GONE);
            this.ImgEducation.setVisibility(View.GONE);
        }
    }

    final void setCardViewState(String cardType, int state) {
        // The add-photo label and the success view are never visible together, and the retake
        // control appears only in STATE_UPLOADED. An unknown type or state changes nothing.
        if (cardType.equals(TYPE_POSITIVE)) {/* 正面 */
            if (state == STATE_EMPTY) { // 空白 -- 添加照片状态
                llCardPositive.setVisibility(View.VISIBLE);
                rlPositiveSuccess.setVisibility(View.GONE);
                rlPositiveAgain.setVisibility(View.GONE);
            } else if(state == STATE_UPLOADED) { // 上传成功
                llCardPositive.setVisibility(View.GONE);
                rlPositiveSuccess.setVisibility(View.VISIBLE);
                rlPositiveAgain.setVisibility(View.VISIBLE);
            } else if(state == STATE_VERIFIED) { // 复核成功
                llCardPositive.setVisibility(View.GONE);
                rlPositiveSuccess.setVisibility(View.VISIBLE);
                rlPositiveAgain.setVisibility(View.GONE);
            }
        }else if(cardType.equals(TYPE_CON)){/* 反面 */
            if (state == STATE_EMPTY) {/* 空白 */
                llCardCon.setVisibility(View.VISIBLE);
                rlConSuccess.setVisibility(View.GONE);
                rlConAgain.setVisibility(View.GONE);
            }
            else if(state == STATE_UPLOADED) { /* 上传成功 */
                llCardCon.setVisibility(View.GONE);
                rlConSuccess.setVisibility(View.VISIBLE);
                rlConAgain.setVisibility(View.VISIBLE);
            }
            else if(state == STATE_VERIFIED) { /* 复核成功 */
                llCardCon.setVisibility(View.GONE);
                rlConSuccess.setVisibility(View.VISIBLE);
                rlConAgain.setVisibility(View.GONE);
            }
        }
    }
    /***
     * 获取城市名称
     */
    private String findCityName(String code) {
        String name = "";
        // This scans the whole list, so if codes repeat the last match wins. No match, including a
        // null code, returns "".
        for (int i = 0; i < sysEnumInfo.geteCity().size(); i++) {
            if (sysEnumInfo.geteCity().get(i).getCityCode().equals(code)) {
                name = sysEnumInfo.geteCity().get(i).getCityName();
            }
        }
        return name;
    }

    /***
     * 获取婚姻状态名称
     */
    private String findMarriageLabel(String code) {
        // Compares code with each entry's key and returns that entry's value. No match gives "",
        // which fillIdentityInfo treats as not filled.
        String label = "";
        for (int i = 0; i < sysEnumInfo.geteMarriage().size(); i++) {
            if (sysEnumInfo.geteMarriage().get(i).getKey().equals(code)) {
                label = sysEnumInfo.geteMarriage().get(i).getValue();
            }
        }
        return label;
    }

    /***
     * 获取学历名称
     */
    private String findEducationLabel(String key) {
        // The same key-to-value scan over the education entries; an unmatched key leaves
        // educationFilled unchanged in fillIdentityInfo.
        String strEducation = "";
        for (int i = 0; i < sysEnumInfo.geteEducation().size(); i++) {
            if (sysEnumInfo.geteEducation().get(i).getKey().equals(key)) {
                strEducation = sysEnumInfo.geteEducation().get(i).getValue();
            }
        }
        return strEducation;
    }

    /***
     * list转数组
     * @param list 键值列表
     * @return 值数组
     */
    public String[] toLabelArray(List<KeyValue> list) {
        // Index i of the result holds the value of list.get(i), so a button position in the action
        // sheet maps back to the same entry of marriageOptions. An empty list gives an empty
        // array.
        String[] labels = new String[list.size()];
        for(int i=0;i< list.size();i++){
            labels[i] = list.get(i).getValue();
        }
        return labels;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Queued load runnables are removed before unbinding, so a task that has not run yet
        // cannot load a drawable and send its message after the views are gone.
        if(positiveLoadTask!=null)
            handler.removeCallbacks(positiveLoadTask);
        if(conLoadTask!=null)
            handler.removeCallbacks(conLoadTask);
        // Nulls the bound view fields through the generated binder. httpClient.cancel runs only if
        // initData created a client.
        ButterKnife.unbind(this);
        if (httpClient!=null)httpClient.cancel();
    }

    /**
     * Runnable posted on the fragment's handler. It decodes one saved card photo into
     * positiveBitmap or conBitmap and reports with message 5 or 6. Being an inner class, it writes
     * directly into the fragment's fields.
     */
    public class PictureLoadTask implements Runnable
    {   private Handler handler = null;
        private String path = null;
        private String type = null;
        protected PictureLoadTask(Handler handler, String path, String type)
        {
            this.handler = handler;
            this.path = path;
            this.type = type;
        }

        @Override
        public void run() {
            // The message comes from the same handler it is later sent to.
            Message msg = handler.obtainMessage();
            if(type.equals(TYPE_POSITIVE)){
                positiveBitmap = loadBitmapDrawable(path);
                msg.what = 5;
            }
            else if(type.equals(TYPE_CON)){
                conBitmap = loadBitmapDrawable(path);
                msg.what = 6;
            }
            // Sent even when decoding failed, because loadBitmapDrawable always returns a
            // drawable.
            handler.sendMessage(msg);
        }
    }

}
