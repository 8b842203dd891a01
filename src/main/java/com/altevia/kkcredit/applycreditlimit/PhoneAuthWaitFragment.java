/*
 * Waits for the credit amount after phone verification and lets the user request it again. Each
 * onResume posts initAmount quietly, and the refresh text posts it again with a progress dialog;
 * ApplyProgressCallback receives this fragment and the refresh flag. The fragment keeps at most
 * one AuthCodeCountDown, driven by timerHandler. navigateTo and teardown both cancel it, and
 * teardown also drops pending handler messages and network requests.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.view.AuthCodeCountDown;
import com.altevia.kkcredit.view.VCProgressDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机认证——等待获取额度、重新抓取界面
 */
public class PhoneAuthWaitFragment extends BaseFragment
        implements View.OnClickListener {

    @Bind(R.id.wait_btn_next)
    Button waitBtnNext;

    @Bind(R.id.wait_txt_refresh)
    TextView waitTxtRefresh;

    AuthCodeCountDown countDown;

    private String authStatus;

    private boolean loaded = false;

    ApiClient requester;

    /**
     * 1000 * 60 = 60,000 ms, the length of each countdown.
     */
    private final int countDownMillis = 1000 * 60;

    /**
     * Each countdown is given this handler, and onDestroyView removes every pending message from
     * it.
     */
    private Handler timerHandler = new PhoneAuthTimeoutHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phoneauthwait_fragment_layout, null);
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        LogUtils.log(getClass(), "xcqw  phoneauthwait onCreateView");
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        // onResume and onClick both dereference requester, so it has to be created here before
        // either runs.
        requester = new ApiClient(getActivity());
        authStatus = applyProgressInfo.getCreditVerify().getAuthStatus();
        ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume, including a return from another screen, re-queries the amount with no
        // progress dialog and fromRefresh false.
        requester.setShowProgress(false);
        requestInitAmount(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        waitBtnNext.setOnClickListener(this);
        waitTxtRefresh.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown drops queued timer messages, cancels in-flight requests and stops the
        // countdown, so none of them outlive the unbound views.
        ButterKnife.unbind(this);
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (requester != null) {
            requester.cancelAll();
        }
        cancelCountDown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wait_btn_next:
                CreditChooseFragment creditChooseFragment = new CreditChooseFragment();
                if (creditChooseFragment != null) {
                    ((ApplyCreditLimitActivity) getActivity()).switchFragment(creditChooseFragment, 3003, null);
                }
                break;
            // A manual refresh closes any open dialog, turns the progress display on, and clears
            // the countdown so startCountDown can create a fresh one before the request is posted
            // with fromRefresh true.
            case R.id.wait_txt_refresh:
                VCProgressDialog.dismiss();
                requester.setShowProgress(true);
                cancelCountDown();
                requestInitAmount(true);
                break;
        }
    }

    /**
     * Only the user token is sent; the reply goes to ApplyProgressCallback.
     */
    public void requestInitAmount(boolean fromRefresh) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", userInfo.getToken());
        requester.post(requester.getUrl("initAmount"), params, new ApplyProgressCallback(this, fromRefresh));
    }

    /**
     * Uses code 3002 for the switch and stops the countdown, since this fragment is being
     * replaced.
     */
    public void navigateTo(Fragment nextFragment) {
        ((ApplyCreditLimitActivity) getActivity()).switchFragment(nextFragment, 3002, null);
        cancelCountDown();
    }

    public void startCountDown() {
        // A second call while a countdown is running does nothing, so timers never stack; the
        // countdown gets no text view.
        if (countDown == null) {
            countDown = new AuthCodeCountDown(countDownMillis, null, getActivity(), timerHandler);
            countDown.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void cancelCountDown() {
        // Setting the field to null lets startCountDown create a new countdown later, and a second
        // call does nothing.
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }
}
