/*
 * Lets the user pick one of two identity checks, answering questions or using a bank card, and
 * passes the data it was given on to the chosen step. initData reads three arguments. onClick
 * repacks the same three into a new Bundle and asks the host activity to swap in the matching
 * fragment. The host must be a CreditInqueryActivity.
 */
package com.altevia.kkcredit.myservice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.QuestionAnswers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdentityAuthChoiceFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.identityAuthChoice_ll_question)
    LinearLayout LlQuestion;
    @Bind(R.id.identityAuthChoice_ll_bankCard)
    LinearLayout LlBankCard;

    private List<QuestionAnswers> questionAnswers;
    private String vcodeToken;
    private String content;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.identityauthchoice_fragment_layout, null);
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments must be non-null. The stored value must be an ArrayList or the cast fails;
        // a missing key gives null, which is passed along unchanged.
        questionAnswers = (ArrayList<QuestionAnswers>) getArguments().getSerializable("QuestiomAnswerInfo");
        vcodeToken = getArguments().getString("vcodeToken");
        content = getArguments().getString("content");

    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        LlQuestion.setOnClickListener(this);
        LlBankCard.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The bundle is built on every click, including ids that fall to default. It carries the
        // same keys initData read, so the next fragment can read them back.
        Bundle bundle=new Bundle();
        bundle.putSerializable("QuestiomAnswerInfo", (Serializable) questionAnswers);
        bundle.putString("content",content);
        bundle.putString("vcodeToken",vcodeToken);
        switch (v.getId()) {
            case R.id.identityAuthChoice_ll_question: {
                // Both branches cast getActivity() to CreditInqueryActivity; any other host throws
                // ClassCastException.
                MyCreditQuestionsAuthFragment newContent = new MyCreditQuestionsAuthFragment();
                ((CreditInqueryActivity) getActivity()).replaceFragment(newContent, bundle);
                break;
            }
            case R.id.identityAuthChoice_ll_bankCard: {
                MyBankCardAuthFragment newContent = new MyBankCardAuthFragment();
                ((CreditInqueryActivity) getActivity()).replaceFragment(newContent, bundle);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy and sets both layout fields to null, as the ViewBinder's
        // unbind does.
        ButterKnife.unbind(this);
    }
}
