/*
 * Shows the phone-verification success screen and moves the user on to credit choice. onCreateView
 * inflates the layout, binds the button and then runs the base init. initData reads the auth
 * status from applyProgressInfo and calls refreshAuthStatus on the host. The next button replaces
 * this fragment with CreditChooseFragment through the host's switchFragment.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;

/**
 * 手机认证——认证成功界面
 */
public class PhoneAuthSuccessFragment extends BaseFragment
        implements View.OnClickListener {

    @Bind(R.id.phoneAuthSuccess_btn_next)
    Button BtnNext;

    private String authStatus;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phoneauthsuccess_fragment_layout, null);
        // Binding has to come before initListeners, which dereferences BtnNext.
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // The host is cast to ApplyCreditLimitActivity here and in onClick, so any other host
        // activity throws ClassCastException.
        authStatus = applyProgressInfo.getCreditVerify().getAuthStatus();
        ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        BtnNext.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, BtnNext is null until the view is created and bound again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.phoneAuthSuccess_btn_next:
                // 3003 is passed to switchFragment as it stands, the same value the wait screen
                // uses for this same move.
                CreditChooseFragment creditChooseFragment = new CreditChooseFragment();
                if (creditChooseFragment != null) {
                    ((ApplyCreditLimitActivity) getActivity()).switchFragment(creditChooseFragment, 3003, null);
                }
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
    }

}
