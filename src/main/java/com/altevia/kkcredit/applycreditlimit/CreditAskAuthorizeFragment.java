/*
 * Shows the security questions passed in the fragment's arguments as radio groups, records the
 * option picked for each, and submits the picks for verification. buildQuestions, run from
 * initData, parses each question's option string into answerMap under its list index and tags each
 * inflated item with that same index, which selectAnswer later uses to mark one option selected.
 * On submit, buildAnswerString joins the picks into one string that is posted, and
 * AuthorizeCallback then moves to the waiting screen, offers bank-card verification, or shows the
 * server's message. answerMap is the state shared by building, selecting and submitting.
 */
package com.altevia.kkcredit.applycreditlimit;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.AnswersEntity;
import com.altevia.kkcredit.entities.QuestionAnswers;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.home.ApplyCreditLimitActivity;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:申请额度-问题答案界面
 */
public class CreditAskAuthorizeFragment extends BaseFragment  implements View.OnClickListener{

    @Bind(R.id.btn_credit_ask_authorize_submit)
    Button btnCreditAskSubmit;
    @Bind(R.id.ll_credit_quastion_answer_add_item)
    LinearLayout llCreditAddItem;
    @Bind(R.id.btn_goto_bankcard_auth)
    Button btGotoBankcardAuth;
    /**
     * Created in initData with the loading indicator on, used for the submission, and cancelled in
     * onDestroyView.
     */
    private ApiClient requestManager;
    private LayoutInflater inflater;
    private List<QuestionAnswers> questionAnswers;
    private Activity activity;

    /**
     * vcodeToken and content are filled from the arguments; they stay empty when there are no
     * arguments and become null when a key is missing, since Bundle.getString returns null then.
     */
    String vcodeToken ="";
    private String content ="";

    /**
     * 当前问题ID和具有的选项信息列表
     */
    private Map<String, ArrayList<AnswersEntity>> answerMap = new HashMap<String, ArrayList<AnswersEntity>>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent ignores the layout root's layout params; binding comes
        // before super.init so the bound fields are already set when the base init runs.
        View view = inflater.inflate(R.layout.credit_ask_authorize_fragment_layout,null);
        ButterKnife.bind(CreditAskAuthorizeFragment.this,view);
        super.init(getActivity(),view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        requestManager = new ApiClient(activity);
        requestManager.setShowLoading(true);
        // Runs after activity is assigned, because buildQuestions builds its LayoutInflater from
        // it.
        buildQuestions();
    }

    private void buildQuestions(){
        // With no arguments nothing is shown and answerMap stays empty, so buildAnswerString
        // returns "" and the submit check rejects it.
        if (getArguments() != null) {
            questionAnswers = (ArrayList<QuestionAnswers>) getArguments()
                    .getSerializable("QuestiomAnswerInfo");

            vcodeToken = getArguments().getString("vcodeToken");
            content = getArguments().getString("content");
            inflater = LayoutInflater.from(activity);

            if (questionAnswers != null) {
                for (int i = 0; i < questionAnswers.size(); i++) {
                    //根据问题个数，获取所需的问答界面
                    View itemView = inflater.inflate(
                            R.layout.credit_question_answer_item, null);
                    // This question's key in answerMap is its index as a string, e.g. "0" for the
                    // first; the same string is set as the item's tag below so a selection on that
                    // item can be matched back to its options.
                    TextView tvTitle = itemView
                            .findViewById(R.id.tv_credit_ask_add_title);
                    RadioGroup group = itemView
                            .findViewById(R.id.rg_credit_ask_add_item_all);
                    RadioButton rbAnswer1 = itemView
                            .findViewById(R.id.rb_credit_ask_add_item_1);
                    RadioButton rbAnswer2 = itemView
                            .findViewById(R.id.rb_credit_ask_add_item_2);
                    RadioButton rbAnswer3 = itemView
                            .findViewById(R.id.rb_credit_ask_add_item_3);
                    RadioButton rbAnswer4 = itemView
                            .findViewById(R.id.rb_credit_ask_add_item_4);
                    RadioButton rbAnswer5 = itemView
                            .findViewById(R.id.rb_credit_ask_add_item_5);
                    //存储答案HashMap
                    answerMap.put(
                            Integer.toString(i),
                            parseAnswers(
                                    questionAnswers.get(i).getAnswer(),
                                    questionAnswers.get(i).getQuestionNo()
                            )
                    );
                    //设置问题标题
                    tvTitle.setText(questionAnswers.get(i).getQuestion());
                    //设置答案展示
                    if (answerMap.get(String.valueOf(i)).size() > 0&& null != answerMap.get(String.valueOf(i)).get(0)) {
                        // Button n shows option n-1; when the list is shorter, e.g. three options,
                        // buttons 4 and 5 are hidden, and any option after the fifth gets no
                        // button at all.
                        rbAnswer1.setText(answerMap.get(String.valueOf(i)).get(0).getAnswerOptions());
                    } else {
                        rbAnswer1.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 1 && null != answerMap.get(String.valueOf(i)).get(1)) {
                        rbAnswer2.setText(answerMap.get(String.valueOf(i)).get(1).getAnswerOptions());
                    } else {
                        rbAnswer2.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 2 && null != answerMap.get(String.valueOf(i)).get(2)) {
                        rbAnswer3.setText(answerMap.get(String.valueOf(i)).get(2).getAnswerOptions());
                    } else {
                        rbAnswer3.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 3 && null != answerMap.get(String.valueOf(i)).get(3)) {
                        rbAnswer4.setText(answerMap.get(String.valueOf(i)).get(3).getAnswerOptions());
                    } else {
                        rbAnswer4.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 4 && null != answerMap.get(String.valueOf(i)).get(4)) {
                        rbAnswer5.setText(answerMap.get(String.valueOf(i)).get(4).getAnswerOptions());
                    } else {
                        rbAnswer5.setVisibility(View.GONE);
                    }

                    //设置选择监听
                    group.setOnCheckedChangeListener(new CreditAskRadioListener(this,
                            itemView,rbAnswer1,rbAnswer2,rbAnswer3,rbAnswer4,rbAnswer5));
                    //为问题布局设置Tag,标记问题ID,只能是String类型
                    itemView.setTag(Integer.toString(i));
                    //添加布局
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so the 20 px gap above each item is not scaled by
                    // screen density.
                    param.setMargins(0, 20, 0, 0);
                    llCreditAddItem.addView(itemView,param);
                }
            }
        }
    }

    /**
     * 记录当前问题被选择的答案
     * @param currentQuestionId：当前问题ID
     * @param answerIndex：当前被选择的答案索引值
     */
    void selectAnswer(String currentQuestionId,int answerIndex){
        if (answerMap == null) {
            return;
        }
        // Only the list whose key equals currentQuestionId is changed: option answerIndex is
        // marked selected and every other option in it is cleared, so a question holds at most one
        // selection; an answerIndex outside the list clears them all.
        for(String questionId : answerMap.keySet()){
            //根据ID管理答案信息
            if (currentQuestionId.equals(questionId) && answerMap.get(questionId) != null) {
                for (int i = 0; i < answerMap.get(questionId).size(); i++) {
                    if (i == answerIndex) {
                        //被选择
                        answerMap.get(questionId).get(i).setIsSelect(true);
                    } else {
                        //未被选择
                        answerMap.get(questionId).get(i).setIsSelect(false);
                    }
                }
            }
        }
    }

    /**
     * 拼接所有已选答案,有问题未回答时返回null
     */
    private String buildAnswerString() {
        // Keys come from a HashMap in unspecified order and each later pick is prepended, so
        // entries need not follow question order; e.g. picks 7:A then 8:C give "8:C,7:A".
        String result = "";
        for (String questionId : answerMap.keySet()) {
            if (answerMap.get(questionId) != null) {
                // The first selected option is taken and the scan breaks; reaching the last option
                // unselected makes the whole result null, meaning a question is unanswered. A
                // question with an empty option list adds nothing and does not cause null.
                for (int i = 0; i < answerMap.get(questionId).size(); i++) {
                    if (answerMap.get(String.valueOf(questionId)).get(i)
                            .isSelect()) {
                        if (TextUtils.isEmpty(result)) {
                            result = result
                                    + answerMap.get(questionId).get(i)
                                    .getQuestionNumber() + ":"
                                    + answerMap.get(questionId).get(i)
                                    .getSerialNumber();
                        } else {
                            result = answerMap.get(questionId).get(i)
                                    .getQuestionNumber()
                                    + ":"
                                    + answerMap.get(questionId).get(i)
                                    .getSerialNumber() + ","
                                    + result;
                        }
                        break;
                    }
                    if (i == answerMap.get(questionId).size() - 1){
                        return null;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 解析具体情况下的答案信息选项
     */
    private ArrayList<AnswersEntity> parseAnswers(String answer,String currentQuestionId){
        ArrayList<AnswersEntity> options = new ArrayList<AnswersEntity>();
        // answer must be non-null. Options are separated by "&&" and each is split at ":" into
        // serial number and text; e.g. "A:Yes&&B:No" for question "12" gives (12, A, Yes) and (12,
        // B, No). A piece without ":" still adds an entity with none of these fields set, and text
        // after a second ":" is dropped.
        String[] optionArray = answer.split("&&");
        for (int i = 0; i < optionArray.length; i++) {
            AnswersEntity answers = new AnswersEntity();
            String[] subOption = optionArray[i].split(":");
            if (subOption != null && subOption.length >= 2) {
                answers.setQuestionNumber(currentQuestionId);
                answers.setSerialNumber(subOption[0]);
                answers.setAnswerOptions(subOption[1]);
                answers.setIsSelect(false);
            }
            options.add(answers);
        }
        return options;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        btnCreditAskSubmit.setOnClickListener(this);
        btGotoBankcardAuth.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_credit_ask_authorize_submit://提交授权
                String answer = buildAnswerString();
                // isEmpty covers both null, when a question is unanswered, and "", when there are
                // no questions.
                if(TextUtils.isEmpty(answer)) {
                    ToastUtils.showMessage(activity,"请确认所有答案应经回答完毕");
                    return;
                }

                Map<String,Object> param =new HashMap<>();
                param.put("answer",answer);
                param.put("token",userInfo.getToken());
                param.put("content",content);
                param.put("vcodeToken",vcodeToken);
                requestManager.post(requestManager.getUrl("verifyanswers"),
                        param,new AuthorizeCallback());
                break;
            case R.id.btn_goto_bankcard_auth ://进入银行卡认证
                // vcodeToken is handed on to BankCardAuthFragment in its arguments under the same
                // key.
                Bundle bundle = new Bundle();
                bundle.putString("vcodeToken",vcodeToken);

                ((ApplyCreditLimitActivity)getActivity()).switchFragment(new BankCardAuthFragment(), 3003,bundle);
                break;
            default:
                break;

        }

    }


    /**
     * On success the local credit-verify status is set to "2" before refreshAuthStatus is called,
     * then the waiting screen replaces this one. The failure branch, which AuthorizeCallback
     * reaches only with operationStatus 2, shows a dialog whose confirm runs
     * OpenBankCardAuthListener and cancel runs OpenCreditActivationListener.
     */
    private void handleVerifyResult(boolean result, int operationStatus) {
        if (result) {
            if (applyProgressInfo!=null){
                applyProgressInfo.getCreditVerify().setAuthStatus("2");
            }
            ((ApplyCreditLimitActivity) getActivity()).refreshAuthStatus();
            ((ApplyCreditLimitActivity) getActivity())
                    .switchFragment(new CreditWaitAccessCodeFragment(), 3003,new Bundle());
        } else {
            ToastUtils.showDialog(getActivity(),
                    "您的安全等级为高，需要进行银行卡验证", confirmListener,
                    cancelListener, "确定", "取消");
        }
    }

    /**
     * Both listeners receive this fragment and are built with the instance, so they exist before
     * any dialog is shown.
     */
    DialogInterface.OnClickListener cancelListener = new OpenCreditActivationListener(this);
    DialogInterface.OnClickListener confirmListener = new OpenBankCardAuthListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view fields are null; the request client is cancelled here as well,
        // since AuthorizeCallback works through the activity and these fields.
        ButterKnife.unbind(this);
        if (requestManager != null) {
            requestManager.cancel();
        }
    }

    /**
     * 回答问题后上传结果的回调函数
     */
    private class AuthorizeCallback implements ResponseCallback{

        @Override
        public void onSuccess(String argJson) {
            ResultInfo resultInfo = JsonUtils.fromJson(argJson,
                            ResultInfo.class);

            // A body that does not parse to ResultInfo is dropped without any message.
            if (resultInfo == null) {
                return;
            }
            boolean result = resultInfo.isOperationResult();
            String operationStatusStr = JsonUtils.getString(argJson, "operationStatus");
            // operationStatus is 0 when the field is missing or empty; a non-numeric value makes
            // parseInt throw NumberFormatException.
            int operationStatus = 0;
            if(operationStatusStr!=null&&!"".equals(operationStatusStr)){
                operationStatus = Integer.parseInt(operationStatusStr);
            }

             if (resultInfo != null) {
                // The test reduces to result or operationStatus 2; e.g. result false with status
                // "2" opens the bank-card dialog, while result false with status "1" or none only
                // toasts displayInfo.
                if (result || (!result && 2 == operationStatus)) {
                    handleVerifyResult(result, operationStatus);
                } else {
                    ToastUtils.showToast(activity,
                            resultInfo.getDisplayInfo());
                }
            }
        }

        @Override
        public void onFailure(String errorInfo) {
            // After logging and the error toast, the waiting screen is still shown, here with a
            // null bundle where the success path passes an empty Bundle.
            LogUtils.log(getClass(), "printMe=" + errorInfo);
            ToastUtils.showToast(activity, errorInfo);
            CreditWaitAccessCodeFragment fwait = new CreditWaitAccessCodeFragment();
            ((ApplyCreditLimitActivity) getActivity())
                    .switchFragment(fwait, 3003,null);
        }

    }
}
