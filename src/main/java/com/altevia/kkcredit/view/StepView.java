/*
 * Draws a horizontal step bar for a list of LoanStep entries: one column per step, with an icon
 * and its connecting lines, a name row and a description row, all columns the same width. After
 * construction with the list, showInfomation builds the container, loads the colors, then fills
 * and colors the columns. Each step's level sets its text color and the color of the line that
 * joins it to the previous step, and fires the matching listener once for that step. Listeners
 * have effect only if they are set before showInfomation.
 */
package com.altevia.kkcredit.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.LoanStep;
import com.altevia.kkcredit.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:通用组件步骤条
 */
public class StepView extends LinearLayout {
    /**
     * Only the (Context, List) constructor sets this field and loanStepList, and showInfomation
     * needs both.
     */
    private Context context;
    /**
     * Never added to the view tree; it serves only as the parent argument when inflating, so the
     * inflated roots get LinearLayout.LayoutParams.
     */
    private LinearLayout linearLayout;
    private LinearLayout llLoanStepContainer;
    private LinearLayout llLoanStepContentContainer;
    private LinearLayout llLoanStepContentDescContainer;
    /**
     * Four lists indexed like loanStepList: left and right connector of each icon, name view and
     * description view. initProcess appends to them and reads them back by the same index.
     */
    private ArrayList<View> leftLineList = new ArrayList<>();
    private ArrayList<View> rightLineList = new ArrayList<>();
    private ArrayList<TextView> tvContentList = new ArrayList<>();
    private ArrayList<TextView> tvContentDescList = new ArrayList<>();

    /**
     * Text colors loaded in initData; setProcess applies them to the name and description of each
     * level.
     */
    private int defaultGrayColor;
    private int defaultGreenColor;
    private int defaultOrangeColor;
    private int defaultRedColor;

    List<LoanStep> loanStepList;
    /**
     * Leaves context and loanStepList unset, and defStyleRes is not passed on.
     */
    public StepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs,defStyleAttr);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setProcess fires the four callbacks below once for every step at level 4, 1, 2 and 3
     * respectively.
     */
    public interface rejectStateDoInterface{
        public void rejectStateDoSomething();
    }

    public interface defaultStateDoInterface{
        public void defaultStateDoSomething();
    }

    public interface passStateDoInterface{
        public void passStateDoSomething();
    }

    public interface noticeStateDoInterface{
        public void noticeStateDoSomething();
    }

    public void setRejectStateListener(rejectStateDoInterface rejectStateListener) {
        this.rejectStateListener = rejectStateListener;
    }

    public void setDefaultStateListener(defaultStateDoInterface defaultStateListener) {
        this.defaultStateListener = defaultStateListener;
    }

    public void setPassStateListener(passStateDoInterface passStateListener) {
        this.passStateListener = passStateListener;
    }

    public void setNoticeStateListener(noticeStateDoInterface noticeStateListener) {
        this.noticeStateListener = noticeStateListener;
    }

    private rejectStateDoInterface rejectStateListener;
    private defaultStateDoInterface defaultStateListener;
    private passStateDoInterface passStateListener;
    private noticeStateDoInterface noticeStateListener;

    private int defaultStateColor;
    private int passStateColor;
    private int noticeStateColor;
    private int rejectStateColor;
    public void setStateColor(int defaultStateColor,int passStateColor,int noticeStateColor,int rejectStateColor){
        this.defaultStateColor = defaultStateColor;
        this.passStateColor = passStateColor;
        this.noticeStateColor = noticeStateColor;
        this.rejectStateColor = rejectStateColor;
    }

    public StepView(Context context, List<LoanStep> loanStepList) {
        super(context);
        this.context = context;
        this.loanStepList = loanStepList;
    }

    /**
     * initView must run before initData, because initData sets weights on the containers that
     * initView looks up.
     */
    public void showInfomation(){
        initView();
        initData();
    }

    private void initData() {
        defaultGrayColor = getResources().getColor(R.color.light_gray);
        defaultGreenColor = getResources().getColor(R.color.normal_green);
        defaultOrangeColor = getResources().getColor(R.color.orange_fe9e49);
        defaultRedColor = getResources().getColor(R.color.normal_red);

        // A weight sum equal to the step count, with weight 1 per column, gives equal columns: 4
        // steps each take a quarter of the width.
        llLoanStepContainer.setWeightSum(loanStepList.size());
        llLoanStepContentContainer.setWeightSum(loanStepList.size());
        llLoanStepContentDescContainer.setWeightSum(loanStepList.size());
        initProcess();
    }

    private void initView() {
        setOrientation(VERTICAL);
        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //步骤的地步图标＋文字
        LinearLayout llLoanStepContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.loan_step_container,linearLayout,false);
        // The inflated layout is held in a local of the same name as the field; the field gets the
        // view with id ll_loan_step_container found inside it, and the layout root is what gets
        // added to this view.
        this.llLoanStepContainer = (LinearLayout) llLoanStepContainer.findViewById(R.id.ll_loan_step_container);
        llLoanStepContentContainer = (LinearLayout) llLoanStepContainer.findViewById(R.id.ll_loan_step_content_container);
        llLoanStepContentDescContainer = (LinearLayout) llLoanStepContainer.findViewById(R.id.ll_loan_step_content_desc_container);
        addView(llLoanStepContainer);
    }



    private void initProcess() {
        // A null or empty list adds no columns.
        if(loanStepList!=null && loanStepList.size()>0){
            for(int i=0;i<loanStepList.size();i++){
                LoanStep loanStep = loanStepList.get(i);
                // Three separate views per step, one per row, so the same index lines up icon,
                // name and description.
                LinearLayout itemLoanStep = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_loan_step,linearLayout,false);
                LinearLayout itemLoanStepContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_loan_step_content,linearLayout,false);
                LinearLayout itemLoanStepContentDesc = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_loan_step_content_desc,linearLayout,false);

                View lineLeft = itemLoanStep.findViewById(R.id.line_left);
                View lineRight = itemLoanStep.findViewById(R.id.line_right);
                SimpleDraweeView ivLoanStep = (SimpleDraweeView) itemLoanStep.findViewById(R.id.iv_loan_step);
                ivLoanStep.setImageURI(Uri.parse(loanStep.getIconUrl()));
                TextView tvContent = (TextView) itemLoanStepContent.findViewById(R.id.tv_content);
                TextView tvContentDesc = (TextView) itemLoanStepContentDesc.findViewById(R.id.tv_content_desc);

                // The cast holds because inflating against linearLayout gave these views
                // LinearLayout.LayoutParams.
                LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) itemLoanStep.getLayoutParams();
                linearParams.weight = 1;

                LinearLayout.LayoutParams linearParamsContent =(LinearLayout.LayoutParams) itemLoanStepContent.getLayoutParams();
                linearParamsContent.weight = 1;

                LinearLayout.LayoutParams linearParamsContentDesc =(LinearLayout.LayoutParams) itemLoanStepContentDesc.getLayoutParams();
                linearParamsContentDesc.weight = 1;

                llLoanStepContainer.addView(itemLoanStep);
                llLoanStepContentContainer.addView(itemLoanStepContent);
                llLoanStepContentDescContainer.addView(itemLoanStepContentDesc);
                leftLineList.add(lineLeft);
                rightLineList.add(lineRight);
                tvContentList.add(tvContent);
                tvContentDescList.add(tvContentDesc);
            }
            //设置步骤条不同分期
            for(int i=0;i<loanStepList.size();i++){
                // The first step has no predecessor, so its left line is hidden and setProcess
                // gets null lines; only its text is colored.
                if(i==0){
                    leftLineList.get(0).setVisibility(INVISIBLE);
                    setProcess(null,null,tvContentList.get(0),tvContentDescList.get(0),loanStepList.get(0));
                }else{
                    // The last step's right line is hidden. Step i colors the right line of step
                    // i-1 and its own left line, so each link takes the state of the step it leads
                    // to. Example with levels 2, 2, 1: step 0 text is green, link 0–1 green, link
                    // 1–2 gray, and step 2's right line is hidden. A one-step list takes only the
                    // i==0 branch, so its right line stays visible.
                    if(i==loanStepList.size()-1){
                        rightLineList.get(i).setVisibility(INVISIBLE);
                    }

                    //1待定
                    //2通过
                    //3风险提示
                    //4 拒绝
                    setProcess(rightLineList.get(i - 1), leftLineList.get(i), tvContentList.get(i),tvContentDescList.get(i),loanStepList.get(i));
                }

            }
        }
    }

    private void setProcess(View lastView,View currentView,TextView tvContent,TextView tvContentDesc,LoanStep loanStep) {
        // A non-numeric level throws NumberFormatException; a number outside 1–4 sets the texts
        // but leaves colors, lines and listeners untouched.
        int level = Integer.valueOf(loanStep.getStepLevel());
        String content = loanStep.getStepName();
        String contentDesc = loanStep.getStepDesc();

        tvContent.setText(content);
        tvContentDesc.setText(contentDesc);

        switch (level){
            case 1:
                // Level 1, pending: gray line and gray text.
                setLineState(lastView, currentView, false, R.color.light_gray);
                tvContent.setTextColor(defaultGrayColor);
                tvContentDesc.setTextColor(defaultGrayColor);
                if(defaultStateListener!=null){
                    defaultStateListener.defaultStateDoSomething();
                }
                break;
            case 2:
                setLineState(lastView, currentView, true, R.color.normal_green);
                tvContent.setTextColor(defaultGreenColor);
                tvContentDesc.setTextColor(defaultGreenColor);
                if(passStateListener!=null){
                    passStateListener.passStateDoSomething();
                }
                break;
            case 3:
                // Level 3, risk notice: the line uses normal_red while the text uses orange.
                setLineState(lastView, currentView, true, R.color.normal_red);
                tvContent.setTextColor(defaultOrangeColor);
                tvContentDesc.setTextColor(defaultOrangeColor);
                LogUtils.log(getClass(),"xcqw 警告");
                if(noticeStateListener!=null){
                    LogUtils.log(getClass(),"xcqw 警告2");
                    noticeStateListener.noticeStateDoSomething();
                }
                break;
            case 4:
                // Level 4, rejected: a dark_blue line with red text.
                setLineState(lastView, currentView, true, R.color.dark_blue);
                tvContent.setTextColor(defaultRedColor);
                tvContentDesc.setTextColor(defaultRedColor);
                if(rejectStateListener!=null){
                    rejectStateListener.rejectStateDoSomething();
                }
                break;
        }
    }

    /**
     * colorId must be a color resource id, not a color value; null views are skipped, which is how
     * the first step avoids coloring lines.
     */
    public void setLineState(View lastView,View currentView,boolean state,int colorId){
        if(lastView!=null){
            if(state){
                lastView.setBackgroundResource(colorId);
            }else{
                lastView.setBackgroundResource(colorId);
            }
        }

        if(currentView!=null){
            if(state){
                currentView.setBackgroundResource(colorId);
            }else{
                currentView.setBackgroundResource(colorId);
            }
        }

    }

}
