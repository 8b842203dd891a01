/*
 * Failure page of the phone check inside ApplyCreditLimitActivity. On setup it asks the host to
 * refreshAuthStatus. Its retry button makes the host show a new PhoneAuthFragment under code 3002.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;

/**
 * 手机认证——认证失败界面 (mobile auth status "4")
 */
public class PhoneAuthFailFragment extends BaseFragment
        implements View.OnClickListener {

    Button btnRetry;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phoneauthfail_fragment_layout, null);
        btnRetry = view.findViewById(R.id.phoneAuthFail_btn_retry);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        // Both host calls cast getActivity(), so this page works only inside
        // ApplyCreditLimitActivity.
        super.initData();
        ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        btnRetry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The new page gets null instead of a Bundle as its arguments.
            case R.id.phoneAuthFail_btn_retry:
                // 重新进行手机认证
                ((ApplyCreditLimitActivity) getActivity()).switchFragment(new PhoneAuthFragment(), 3002, null);
                break;
        }
    }
}
