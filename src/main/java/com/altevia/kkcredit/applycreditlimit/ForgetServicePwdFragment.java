/*
 * Shows the page for the carrier passed to newInstance. initViews picks the carrier name and
 * hotline, fills the tip and the button, and keeps the hotline for later. The call button opens a
 * confirm dialog whose sure button routes back to this fragment's onClick; that closes the dialog
 * and opens the dialer with the number.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;

/**
 * One carrier's page of ForgetServicePwdActivity: tells how that carrier's service password is
 * reset through its hotline, and offers to dial it after a confirm dialog.
 */
public class ForgetServicePwdFragment extends BaseFragment implements View.OnClickListener {

    TextView tvTips;
    Button btnCall;
    /**
     * Holds the dialog shown last; onClick dismisses it when its sure button is tapped.
     */
    AlertDialog dialog;

    /**
     * 客服电话
     */
    private String hotline;

    /**
     * @param carrier "YIDONG", "LIANTONG" or "DIANXIN"
     */
    public static ForgetServicePwdFragment newInstance(String carrier) {
        // The carrier goes into the arguments rather than a field, so it is kept if the system
        // recreates the fragment.
        ForgetServicePwdFragment fragment = new ForgetServicePwdFragment();
        Bundle bundle = new Bundle();
        bundle.putString("carrier", carrier);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated with no parent, so the root's layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.forgetservicepwd_fragment_layout, null);
        tvTips = view.findViewById(R.id.forgetPwd_tv_tips);
        btnCall = view.findViewById(R.id.forgetPwd_btn_call);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String carrier = getArguments().getString("carrier");
        String carrierName;
        // Any other value, null included, falls back to 移动 and 10086.
        if ("LIANTONG".equals(carrier)) {
            carrierName = "联通";
            hotline = "10010";
        } else if ("DIANXIN".equals(carrier)) {
            carrierName = "电信";
            hotline = "10000";
        } else {
            carrierName = "移动";
            hotline = "10086";
        }
        tvTips.setText(carrierName + "用户请拨打客服电话" + hotline + "，按语音提示重置服务密码。");
        btnCall.setText("拨打" + hotline);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPwd_btn_call:
                showCallDialog();
                break;
            // btn_sure is the confirm button inside the dialog; showCallDialog wires it to this
            // listener.
            case R.id.btn_sure:
                dialog.dismiss();
                // ACTION_DIAL only fills in the number; the user places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline)));
                break;
        }
    }

    private void showCallDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.forgetservicepwd_dialog_layout, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        Button sureBtn = view.findViewById(R.id.btn_sure);
        tvTitle.setText("温馨提示");
        tvContent.setText("是否拨打客服电话" + hotline + "？");
        // Each tap builds a new dialog, and the field then points at the newest one.
        dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setView(view);
        // The cancel button is handled by DismissDialogClickListener, which is given this dialog.
        cancelBtn.setOnClickListener(new DismissDialogClickListener(this, dialog));
        sureBtn.setOnClickListener(this);
        dialog.show();
    }
}
