/*
 * Read-only reply of a bureau login step. operationResult and operationStatus together decide what
 * comes next, while the questions list is handed on to the question pages.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * Reply of submitcreditinfo / submitcreditinfoForQuery (credit bureau login).
 */
public class CreditQuestiomAnswerEntity {
    @Expose
    private boolean operationResult;
    /**
     * 1 new captcha needed, 2 waiting for the query code.
     */
    @Expose
    private int operationStatus;
    @Expose
    private String displayInfo;
    /**
     * An ArrayList, as the question pages cast the bundled list back to one.
     */
    @Expose
    private ArrayList<QuestionAnswers> questionAnswers;
    @Expose
    private String content;

    public boolean isOperationResult() {
        return operationResult;
    }

    public int getOperationStatus() {
        return operationStatus;
    }

    public String getDisplayInfo() {
        return displayInfo;
    }

    /**
     * Returns the same ArrayList instance, so changes made by a caller show up here.
     */
    public ArrayList<QuestionAnswers> getQuestionAnswers() {
        return questionAnswers;
    }

    public String getContent() {
        return content;
    }
}
