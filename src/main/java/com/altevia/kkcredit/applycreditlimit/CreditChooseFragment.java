/*
 * Lets the user choose how to apply for a credit limit: institution credit, personal credit, or an
 * experience entry. initData caches the credit-verify status from applyProgressInfo, onResume
 * decides from userInfo which entries are visible, and onClick switches the host
 * ApplyCreditLimitActivity to the next fragment or opens BankCardListActivity.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.my.BankCardListActivity;

/**
 * Description:额度申请选择页面
 */
public class CreditChooseFragment extends  BaseFragment
        implements View.OnClickListener{

    @Bind(R.id.rl_institution_credit)
    RelativeLayout rlInstitutionCredit;
    @Bind(R.id.rl_net_credit)
    RelativeLayout rlNetCredit;
    @Bind(R.id.tv_goto_experience)
    TextView tvGotoExperience;
    @Bind(R.id.rl_experience_entrance_container)
    RelativeLayout rlExeperienceEntranceContainer;
    private Activity activity;
    /**
     * Read once in initData; later changes to the progress info reach this instance only if
     * initData runs again.
     */
    private String authStatus;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_choose,null);
        ButterKnife.bind(CreditChooseFragment.this,view);
        super.init(getActivity(),view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        authStatus = applyProgressInfo.getCreditVerify().getAuthStatus();

    }


    @Override
    public void onResume() {
        super.onResume();
        // The experience entry is hidden when getCanSevenDay() is 0 or the user kind is "2" or
        // "3", and shown otherwise; since this runs on every resume, returning to the screen
        // re-evaluates it.
        if (userInfo.getCanSevenDay() == 0) {
            rlExeperienceEntranceContainer.setVisibility(View.GONE);
        } else if ("2".equals(userInfo.getUserKind())|| "3".equals(userInfo.getUserKind())){
            rlExeperienceEntranceContainer.setVisibility(View.GONE);
        } else {
            rlExeperienceEntranceContainer.setVisibility(View.VISIBLE);
        }

        // 机构授信
        if (userInfo.getCanJGZhengxin() == 1) {
            rlInstitutionCredit.setVisibility(View.VISIBLE);
        } else {
            rlInstitutionCredit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        tvGotoExperience.setOnClickListener(this);
        rlInstitutionCredit.setOnClickListener(this);
        rlNetCredit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_institution_credit://机构授信
                BaseFragment mInstitution = new InstitutionCreditNextFragment();
                ((ApplyCreditLimitActivity)getActivity()).switchFragment(mInstitution,3003,null);
                break;
            case R.id.rl_net_credit://个人信用额度
                // authStatus "1" leads to activation, "2" to waiting for the access code, and
                // anything else, null included, to CreditResultFragment.
                BaseFragment fragment = null;

                if("1".equals(authStatus)){
                    fragment = new CreditActivationFragment();
                }else if("2".equals(authStatus)){
                    //等待授权码
                    fragment = new CreditWaitAccessCodeFragment();
                }else{
                    fragment = new CreditResultFragment();
                }

                ((ApplyCreditLimitActivity)getActivity()).switchFragment(fragment,3003,null);
                break;

            case R.id.tv_goto_experience://跳转体验信用额度
                // Starts a separate activity instead of switching fragments, so going back returns
                // to this screen; the CurrMode extra is set to "experience".
                Intent intent = new Intent(activity, BankCardListActivity.class);
                intent.putExtra("CurrMode", "experience");
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
