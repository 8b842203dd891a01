/*
 * Shows a credit verification questionnaire and submits the chosen answers. Questions arrive in
 * the fragment arguments, and loadQuestionViews turns each one into a row of up to five radio
 * buttons. It also stores that question's parsed options in answerMap under the row index. Radio
 * selections come back through selectAnswer, which flags one option per question. On submit,
 * collectSelectedAnswers builds a comma-joined answer string that is posted with the tokens, and
 * VerifyAnswersCallback routes the reply to the access-code screen, a bank-card dialog or a toast.
 */
package com.altevia.kkcredit.myservice;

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
import com.altevia.kkcredit.base.BaseFragment;
import com.altevia.kkcredit.entities.AnswersEntity;
import com.altevia.kkcredit.entities.QuestionAnswers;
import com.altevia.kkcredit.entities.ResultInfo;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.callback.ResponseCallback;
import com.altevia.kkcredit.util.JsonUtils;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCreditQuestionsAuthFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Sent with the verification request and to the bank-card fragment; if the argument key is
     * missing, getString returns null and replaces this default.
     */
    String vcodeToken = "";

    @Bind(R.id.btn_credit_ask_authorize_submit)
    Button btnCreditAskSubmit;

    @Bind(R.id.ll_credit_quastion_answer_add_item)
    LinearLayout llCreditAddItem;

    private LayoutInflater inflater;

    private List<QuestionAnswers> questionAnswers;
    @Bind(R.id.btn_goto_bankcard_auth)
    Button btGotoBankcardAuth;

    private Activity activity;
    private ApiClient apiClient;

    private String content = "";

    /**
     * Keys are row indexes as strings ("0", "1", ...); each list holds one entry per option parsed
     * from that question's answer text.
     */
    private Map<String, ArrayList<AnswersEntity>> answerMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.credit_ask_authorize_fragment_layout, null);
        // Fields are bound before super.init receives the view, so the @Bind fields are already
        // set during base initialisation.
        ButterKnife.bind(this, view);
        super.init(getActivity(), view);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        activity = getActivity();
        apiClient = new ApiClient(activity);
        apiClient.setShowProgress(true);
        loadQuestionViews();
    }

    private void loadQuestionViews() {
        if (null != getArguments()) {
            // If arguments exist but carry no question list, questionAnswers stays null and no
            // rows are added.
            questionAnswers = (ArrayList<QuestionAnswers>) getArguments()
                    .getSerializable("QuestiomAnswerInfo");
            vcodeToken = getArguments().getString("vcodeToken");

            content = getArguments().getString("content");
            inflater = LayoutInflater.from(activity);
            if (questionAnswers != null) {
                for (int i = 0; i < questionAnswers.size(); i++) {
                    View view = inflater.inflate(R.layout.credit_question_answer_item, null);
                    TextView question = (TextView)view.findViewById(R.id.tv_credit_ask_add_title);
                    RadioGroup rg = (RadioGroup)view.findViewById(R.id.rg_credit_ask_add_item_all);
                    RadioButton rb1 = (RadioButton)view.findViewById(R.id.rb_credit_ask_add_item_1);
                    RadioButton rb2 = (RadioButton)view.findViewById(R.id.rb_credit_ask_add_item_2);
                    RadioButton rb3 = (RadioButton)view.findViewById(R.id.rb_credit_ask_add_item_3);
                    RadioButton rb4 = (RadioButton)view.findViewById(R.id.rb_credit_ask_add_item_4);
                    RadioButton rb5 = (RadioButton)view.findViewById(R.id.rb_credit_ask_add_item_5);
                    // answerMap is filled as rows are built, so afterwards it has one key per
                    // question, "0" through size-1.
                    answerMap.put(Integer.toString(i),parseAnswers(questionAnswers.get(i).getAnswer(),questionAnswers.get(i).getQuestionNo()));
                    question.setText(questionAnswers.get(i).getQuestion());
                    // Each of the five buttons shows the option at its index or is hidden; three
                    // parsed options hide rb4 and rb5, and options past the fifth get no button.
                    if (answerMap.get(String.valueOf(i)).size() > 0 && answerMap.get(String.valueOf(i)).get(0) != null){
                        rb1.setText(answerMap.get(String.valueOf(i)).get(0).getAnswerOptions());
                    }else {
                        rb1.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 1 && answerMap.get(String.valueOf(i)).get(1) != null){
                        rb2.setText(answerMap.get(String.valueOf(i)).get(1).getAnswerOptions());
                    }else {
                        rb2.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 2 && answerMap.get(String.valueOf(i)).get(2) != null){
                        rb3.setText(answerMap.get(String.valueOf(i)).get(2).getAnswerOptions());
                    }else {
                        rb3.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 3 && answerMap.get(String.valueOf(i)).get(3) != null){
                        rb4.setText(answerMap.get(String.valueOf(i)).get(3).getAnswerOptions());
                    }else {
                        rb4.setVisibility(View.GONE);
                    }
                    if (answerMap.get(String.valueOf(i)).size() > 4 && answerMap.get(String.valueOf(i)).get(4) != null){
                        rb5.setText(answerMap.get(String.valueOf(i)).get(4).getAnswerOptions());
                    }else {
                        rb5.setVisibility(View.GONE);
                    }
                    rg.setOnCheckedChangeListener(new CreditQuestionRadioListener(this, view, rb1, rb2, rb3, rb4, rb5));
                    // The tag is the same index string that keys this row's options in answerMap.
                    view.setTag(Integer.toString(i));
                    LinearLayout.LayoutParams mLayoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so rows get a 20px top gap regardless of screen
                    // density.
                    mLayoutParams.setMargins(0,20,0,0);
                    llCreditAddItem.addView(view, mLayoutParams);
                }
            }
        }
    }

    //根据问题序号，设置答案的选中状态
    void selectAnswer(String questionNo, int selectItem){
        // Sets isSelect to true on the option at selectItem and to false on the others of the
        // matching question, so at most one option is flagged. A selectItem outside the list
        // clears all of them, and an unknown questionNo changes nothing.
        if (answerMap != null) {
            for (String query :
                    answerMap.keySet()) {
                if (questionNo.equals(query)) {
                    if (answerMap.get(query) != null) {
                        for (int i = 0; i < answerMap.get(query).size(); i++) {
                            answerMap.get(query).get(i).setIsSelect(selectItem == i);
                        }
                    }
                }
            }
        }
    }

    //收集答案信息,判断所有的问题都已经有了答案
    private String collectSelectedAnswers(){
        // Each answered question contributes questionNumber:serialNumber, and later ones are
        // prepended. If the keys are visited "0" then "1", with picks Q1:2 and Q2:1, the result is
        // "Q2:1,Q1:2"; HashMap iteration sets the order. An empty map yields "".
        String answer = "";
        for (String key :
                answerMap.keySet()) {
            if (answerMap.get(key) != null) {
                int i = 0;
                for (i = 0; i < answerMap.get(key).size(); i++) {
                    if (answerMap.get(String.valueOf(key)).get(i).isSelect()) {
                        if (TextUtils.isEmpty(answer)) {
                            answer += answerMap.get(key).get(i).getQuestionNumber() + ":" + answerMap.get(key).get(i).getSerialNumber();
                        } else {
                            answer = answerMap.get(key).get(i).getQuestionNumber() + ":" + answerMap.get(key).get(i).getSerialNumber() + "," + answer;
                        }
                        break;
                    } else {
                        // Reaching the last option without a selection means the question is
                        // unanswered, which aborts the whole collection with null.
                        if (i == answerMap.get(key).size() - 1) {
                            return null;
                        }
                    }
                }
            }
        }
        return answer;
    }

    private ArrayList<AnswersEntity> parseAnswers(String answers, String answerNo){
        ArrayList<AnswersEntity> answer = new ArrayList<>();
        // Options are split on "&&", and each one is serialNumber:text; "1:Yes&&2:No" with
        // answerNo "Q3" gives the entries (Q3, 1, Yes) and (Q3, 2, No).
        String[] answerReturn = answers.split("&&");
        for (int i = 0; i < answerReturn.length; i++) {
            AnswersEntity answersEntity = new AnswersEntity();
            String[] answerUp = answerReturn[i].split(":");
            // A segment without a colon, including the single segment from an empty string, still
            // adds an entry with its fields unset. With extra colons only the first two parts
            // count, so "1:a:b" keeps the text "a".
            if (answerUp != null && answerUp.length >= 2) {
                answersEntity.setQuestionNumber(answerNo);
                answersEntity.setSerialNumber(answerUp[0]);
                answersEntity.setAnswerOptions(answerUp[1]);
                answersEntity.setIsSelect(false);
            }
            answer.add(answersEntity);
        }
        return answer;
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
            case R.id.btn_credit_ask_authorize_submit: {
                String answer = collectSelectedAnswers();
                // Both a null result (an unanswered question) and an empty one (no questions) end
                // in the tip instead of a request.
                if (!TextUtils.isEmpty(answer)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("answer", answer);
                    // userInfo is inherited from BaseFragment and is not declared here.
                    params.put("token", userInfo.getToken());
                    params.put("content", content);
                    params.put("vcodeToken", vcodeToken);
                    apiClient.post(apiClient.getUrl("verifyanswersForQuery"),
                            params, new VerifyAnswersCallback());
                }else {
                    ToastUtils.showTip(activity, "\u8bf7\u786e\u8ba4\u6240\u6709\u7b54\u6848\u5e94\u7ecf\u56de\u7b54\u5b8c\u6bd5");
                }
                break;
            }
            case R.id.btn_goto_bankcard_auth: {
                Bundle bundle = new Bundle();
                bundle.putString("vcodeToken", vcodeToken);
                ((CreditInqueryActivity)getActivity()).replaceFragment(new MyBankCardAuthFragment(), bundle);
                break;
            }
            default:
                break;
        }
    }

    private class VerifyAnswersCallback implements ResponseCallback {

        @Override
        public void onSuccess(String result) {
            ResultInfo resultInfo = JsonUtils.parseObject(result,ResultInfo.class);
            // A body that does not parse into a ResultInfo counts as a failed operation.
            boolean operationResult = resultInfo != null && resultInfo.isOperationResult();
            String operationStatus = JsonUtils.getValue(result,"operationStatus");
            int operationStatusCode = 0;
            // A missing or empty operationStatus leaves the code at 0; a non-numeric one makes
            // parseInt throw NumberFormatException.
            if (operationStatus != null && !"".equals(operationStatus)) {
                operationStatusCode = Integer.parseInt(operationStatus);
            }
            // If operationResult is true, the flow goes to the access-code screen. If it is false
            // and operationStatus is "2", the bank-card dialog opens, and any other failure toasts
            // the server's display text. An unparseable body does nothing.
            if (resultInfo != null && (operationResult || (2 == operationStatusCode))) {
                showVerifyResult(operationResult, operationStatusCode);
            } else if (resultInfo != null && !operationResult) {
                ToastUtils.showToast(activity, resultInfo.getDisplayInfo());
            }
        }

        @Override
        public void onFailure(String errorMsg) {
            // A transport failure shows the error text and then still moves to the access-code
            // screen, with a null bundle.
            LogUtils.log(getClass(), "printMe=" + errorMsg);
            ToastUtils.showToast(activity,errorMsg);
            ((CreditInqueryActivity) getActivity()).replaceFragment(new MyCreditWaitAccessCodeFragment(), null);
        }
    }

    private void showVerifyResult(boolean isSuccess, int statusCode) {
        // Success replaces this fragment via the host, which must be a CreditInqueryActivity;
        // otherwise a confirm/cancel dialog uses the two listener fields below.
        if (isSuccess) {
            //跳转到输入授权码界面
            ((CreditInqueryActivity) getActivity()).replaceFragment(new MyCreditWaitAccessCodeFragment(), new Bundle());
        }else {
            ToastUtils.showDialog(getActivity(), "\u60a8\u7684\u5b89\u5168\u7b49\u7ea7\u4e3a\u9ad8\uff0c\u9700\u8981\u8fdb\u884c\u94f6\u884c\u5361\u9a8c\u8bc1", confirmListener, cancelListener, "\u786e\u5b9a", "\u53d6\u6d88");
        }
    }
    /**
     * Both listeners are built with the fragment instance and keep a reference to it; confirm and
     * cancel use different listener classes.
     */
    DialogInterface.OnClickListener cancelListener = new OpenCreditLoginDialogListener(this);
    DialogInterface.OnClickListener confirmListener = new OpenBankCardAuthDialogListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three view fields through the generated binder, so nothing may use
        // them after this.
        ButterKnife.unbind(this);
        // Pending requests are cancelled because their callbacks call getActivity() and toast on
        // activity after the views are unbound.
        if (apiClient != null) {
            apiClient.cancelRequests();
        }
    }
}
