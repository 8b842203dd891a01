/*
 * Shows a picture hint before the camera opens, chosen by the IMGTYPE extra. initData keeps the
 * launching intent, and initViews reads the type from it and sizes the prompt image. The close
 * icon finishes with no result. The confirm button returns that same intent, with openCamera set
 * to true, under result code 40001.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.LogUtils;

/**
 * 照相页图片提示
 */
public class PicturePromptActivity extends BaseActicity implements
        View.OnClickListener {

    @Bind(R.id.pictureprompt_btn_iKnow)
    Button BtnIKnow;
    @Bind(R.id.pictureprompt_img_close)
    ImageView ImgClose;
    @Bind(R.id.pictureprompt_Img_prompt)
    ImageView ImgPrompt;


    private Intent intent;
    /**
     * -1 means no type was given; it matches none of the branches in showPrompt.
     */
    private int imgType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictureprompt_activity_layout);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // initViews and onClick both read this field, so it has to be assigned here first.
        intent = getIntent();
    }

    @Override
    protected void initViews() {
        super.initViews();
        imgType = intent.getIntExtra("IMGTYPE", -1);
        showPrompt(imgType);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ImgClose.setOnClickListener(this);
        BtnIKnow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pictureprompt_img_close:
                // No result is set on close, so the caller receives the default cancelled result.
                finish();
                break;

            case R.id.pictureprompt_btn_iKnow:
                // The incoming intent is reused as the result, so its extras, including IMGTYPE,
                // go back to the caller with openCamera.
                intent.setClass(this, ApplyCreditLimitActivity.class);
                intent.putExtra("openCamera", true);
                setResult(40001, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 按照图片类型，给出相应的图片，并调好对应的高宽边距
     */
    private void showPrompt(int imgType) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The type picks the image and its dp size; for example 4003 gives 154 dp high and 143.3
        // dp wide. Any other value leaves the image unchanged at wrap_content.
        if (imgType == 4001) {// 正面
            ImgPrompt.setImageResource(R.mipmap.id_face);
            linearParams.height = LogUtils.dpToPx(this, 98.3f);
            linearParams.width = LogUtils.dpToPx(this, 200);
        } else if (imgType == 4002) {// 反面

            ImgPrompt.setImageResource(R.mipmap.id_con);
            linearParams.height = LogUtils.dpToPx(this, 97.6f);
            linearParams.width = LogUtils.dpToPx(this, 200);
        } else if (imgType == 4003) {

            ImgPrompt.setImageResource(R.mipmap.pic);
            linearParams.height = LogUtils.dpToPx(this, 154f);
            linearParams.width = LogUtils.dpToPx(this, 143.3f);
        }
        // Every type, including an unknown one, gets the 20 dp top margin.
        linearParams.topMargin = LogUtils.dpToPx(this, 20f);
        ImgPrompt.setLayoutParams(linearParams);
    }
}
